/*
 * A named subclass of OrderPagerAdapter with no behavior of its own; pages and titles go straight
 * through.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 学习轨迹的两页（视频、练习），标题按序取自 arr_orbit_titles
 */
public class OrbitPagerAdapter extends OrderPagerAdapter {

    public OrbitPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
