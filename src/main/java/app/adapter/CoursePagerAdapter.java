/*
 * Pages fragments through a state-saving fragment pager. Page i shows the fragment and title at
 * index i of two lists the caller owns, so the title list must be at least as long as the fragment
 * list.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页课程模块的分页：第 i 页是 fragments[i]，标题是 titles[i]。两个列表由调用方清空重填后
 * 重新 setAdapter，旧页全部换成新页
 */
public class CoursePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        return titles.get(position);
    }

    /**
     * POSITION_NONE for every page makes the pager drop and rebuild all pages on each data change,
     * so refilled lists take effect.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
