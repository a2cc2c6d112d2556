/*
 * Fills one list row per lottery entry with the entry's nick, lottery text and avatar image. When
 * the list passes no recycled row, getView inflates the layout and caches its three child views in
 * a holder kept in the view's tag. Otherwise it reads that holder back. In both cases it then
 * rebinds every field from the item at the given position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.mfmptm.utils.ImageLoader;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.LotteryListBean;

import java.util.List;

public class LotteryUserAdapter extends ArrayAdapter<LotteryListBean.LotlistBean> {

    Context context;
    public LotteryUserAdapter(Context context, List<LotteryListBean.LotlistBean> mList) {
        // Resource id 0 is passed because getView inflates its own layout, so the superclass's
        // default row inflation is never used.
        super(context, 0, mList);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LotteryHolder holder = null;
        if (convertView == null) {
            holder = new LotteryHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_lotteryuser, null);
            holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.lotteryView = (TextView) convertView.findViewById(R.id.tv_lottery);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);

            // Keeping the holder in the tag lets later binds of this recycled row skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (LotteryHolder) convertView.getTag();
        }

        LotteryListBean.LotlistBean entry = getItem(position);
        holder.nickView.setText(entry.getNick());
        holder.lotteryView.setText(entry.getLottery());
        // The image load is started on every bind, so a recycled row is given the current entry's
        // avatar URL rather than keeping the previous one.
        ImageLoader.getInstance().loadImage(entry.getAvatar(), holder.avatarView);
        return convertView;
    }

    /**
     * Caches one row's child views; it is filled once when the row is inflated and read on each
     * later bind.
     */
    public class LotteryHolder {
        private TextView nickView;
        private TextView lotteryView;
        private ImageView avatarView;
    }

}
