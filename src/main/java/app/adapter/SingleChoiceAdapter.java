/*
 * Shows a fixed array of option strings in a ListView and colors the selected option with the
 * theme color while the others are dark grey. setSelectedPosition stores the choice and refreshes
 * only when it changes. getView reads selectedPosition on every bind, so the row colors always
 * follow that field.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.mfmptm.R;

/**
 * 单选列表适配器
 */

public class SingleChoiceAdapter extends ArrayAdapter<String> {

    //选中的字段
    public int selectedPosition;
    //选项
    private String[] items;

    public SingleChoiceAdapter(Context context, String[] items, int selectedPosition) {
        super(context, 0, items);
        // The array is also kept here so getView can read row text by index straight from it.
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    /**
     * The refresh runs only when the index differs from the current one; any int is accepted, and
     * a value matching no row leaves every option uncolored.
     */
    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceHolder holder = null;
        if (convertView == null) {
            holder = new ChoiceHolder();
            // The layout is inflated only for a new row; recycled rows reuse the TextView found
            // here via the tag.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ChoiceHolder) convertView.getTag();
        }

        holder.textView.setText(items[position]);
        // Both branches set the text color, so a recycled row never keeps the theme color of a
        // previously selected option.
        if (selectedPosition == position) {
            holder.textView.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.theme_color));
        } else {
            holder.textView.setTextColor(Color.rgb(51, 51, 51));
        }
        return convertView;

    }

    /**
     * Caches the single TextView of a row between binds.
     */
    public class ChoiceHolder {
        private TextView textView;
    }

}
