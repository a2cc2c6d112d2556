/*
 * Shows a fixed list of ready-made views as pager pages. A view is attached when its position is
 * instantiated and detached when destroyed, and the view itself serves as the page key. Titles
 * come from a parallel array that setTabTitle edits in place before notifying.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.mfmptm.view.TabLayout.TabLayout;

import java.util.List;

/**
 * 现成的几页 View 及其标签文字：视频详情页的三页（简介、目录、讨论），表情面板的各页（没有标签）
 */
public class VideoPagerAdapter extends PagerAdapter {

    private final List<View> pages;
    private final String[] titles;

    public VideoPagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // Views are reused, not created, so a page has to be removed in destroyItem before it can
        // be added again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 改第 index 页的标签文字；与 ViewPager 相连的 tabLayout 随适配器的数据变化重新取标题
     */
    public void setTabTitle(Context context, TabLayout tabLayout, int index, String title) {
        // Writes into the array passed to the constructor, so the caller's array changes too;
        // index must lie within it.
        titles[index] = title;
        notifyDataSetChanged();
    }
}
