/*
 * Backs a ListView with a list of string lists and shows the first string of each inner list as
 * the row text. replaceItems swaps the contents of the held list in place and refreshes. Rows are
 * reused through a holder kept in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.mfmptm.R;

import java.util.List;

/**
 * 我的课程版本适配器
 */

public class TextListAdapter extends BaseAdapter {

    LayoutInflater inflater = null;

    /**
     * This is the caller's list, held by reference; replaceItems clears and refills this same
     * instance.
     */
    private List<List<String>> items = null; //列表中字段

    public TextListAdapter(Context context, List<List<String>> items) {

        this.items = items;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void replaceItems(List<List<String>> items) {

	    // A null argument leaves the current rows untouched, while an empty list clears them.
	    if (items != null) {
		    this.items.clear();
		    this.items.addAll(items);
		    notifyDataSetChanged();
	    }
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position is used as the id, so ids follow row order rather than content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VersionHolder holder = null;
        if (convertView == null) {
            holder = new VersionHolder();
            // Inflating against the parent with attachToRoot false gives the row the ListView's
            // layout params without attaching it a second time.
            convertView = inflater.inflate(R.layout.item_textview, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.textView_myCourse_version);
            convertView.setTag(holder);
        } else {

            holder = (VersionHolder) convertView.getTag();
        }

        // Each inner list needs at least one element; get(0) on an empty one throws.
        holder.textView.setText(items.get(position).get(0));
        return convertView;
    }

    /**
     * 存储视图
     */
    public class VersionHolder {

        private TextView textView;

    }

}
