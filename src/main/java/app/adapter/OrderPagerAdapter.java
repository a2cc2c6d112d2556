/*
 * Pairs each fragment in a list with the title at the same array index for a fragment pager. The
 * array needs at least as many entries as the list, or getPageTitle throws.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的分页适配器：第 i 页是 fragments 的第 i 个，标题是 titles[i]
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * Takes a list of any Fragment subtype; the adapter only reads it.
     */
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public OrderPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
