/*
 * Lists video entries in a ListView, one row per video showing its title field, and reuses rows
 * through a holder stored in the view's tag. The ArrayAdapter superclass keeps the list passed in
 * and supplies getItem and the row count.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.CJKTVideo;

import java.util.List;

/**
 * 视频名称adapter
 */

public class VideoTitleAdapter extends ArrayAdapter<CJKTVideo> {


    public VideoTitleAdapter(Context context, List<CJKTVideo> mList) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, mList);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleHolder mHolder = null;
        if (convertView == null) {
            mHolder = new TitleHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left, null);
            mHolder.titleView = (TextView) convertView.findViewById(R.id.tv_name);

            // Keeping the holder in the tag lets recycled rows skip the findViewById lookup.
            convertView.setTag(mHolder);
        } else {
            mHolder = (TitleHolder) convertView.getTag();
        }

        CJKTVideo mVideo = getItem(position);
        mHolder.titleView.setText(mVideo.title);
        return convertView;

    }

    /**
     * Caches the title TextView of one row between binds.
     */
    public class TitleHolder {
        private TextView titleView;
    }

}
