/*
 * Backs a list of regions at one level, showing each region's name and turning the chosen row the
 * theme color. A row counts as chosen when its position equals selected or its id equals current,
 * so the two can mark different rows and both may be lit at once. Each setter redraws the list.
 */
package adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.PlaceSettingActivity;

import java.util.List;

/**
 * 地区列表（省、市或区县一级）：选中的一行（按位置 selected，或按地区 id current）用主题色显示；
 * 两个设置都会刷新列表
 */
public class RegionAdapter extends BaseAdapter {

    private final Context context;
    private final List<PlaceSettingActivity.RegionItem> items;
    /**
     * 选中行的位置，-1 为没有
     */
    private int selected;
    /**
     * 这一级里已选的地区 id，-1 为没有
     */
    private int current = -1;

    /**
     * current starts at -1, so only the position passed here is highlighted until setCurrent is
     * called.
     */
    public RegionAdapter(Context context, List<PlaceSettingActivity.RegionItem> items, int selected) {
        this.context = context;
        this.items = items;
        this.selected = selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setCurrent(int current) {
        this.current = current;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PlaceSettingActivity.RegionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are region ids, not positions, so a list's item-id lookups hand back region ids.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_region, parent, false);
        }
        tvName = (TextView) convertView.findViewById(R.id.tv_region_name);
        PlaceSettingActivity.RegionItem item = items.get(position);
        tvName.setText(item.name);
        // Example: with selected 2 and current 310, row 2 and whichever row has id 310 are both
        // theme colored. Setting selected to -1 matches no position.
        boolean chosen = position == selected || item.id == current;
        tvName.setTextColor(ContextCompat.getColor(context, chosen ? R.color.theme_color : R.color.text_dark));
        return convertView;
    }
}
