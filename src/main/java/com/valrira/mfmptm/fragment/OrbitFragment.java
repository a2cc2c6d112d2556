/*
 * Hosts a two-page tabbed screen, a video page and a test page, in a ViewPager with a custom
 * TabLayout, and sets the status bar to the theme colour. initData creates both child fragments
 * and wires the adapter and tabs. LazyInitListener callbacks record whether the fragment is
 * visible, and onHiddenChanged uses that flag to reload both pages whenever the fragment is shown
 * again.
 */
package com.valrira.mfmptm.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TabLayout.TabLayout;

import app.adapter.OrbitPagerAdapter;

import com.valrira.mfmptm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import com.valrira.mfmptm.listener.LazyInitListener;

import com.valrira.mfmptm.utils.statusbarutil.StatusBarUtils;

/**
*@Description: 轨迹
**/

public class OrbitFragment extends BaseFragment implements LazyInitListener{
    @BindView(R.id.tl_statistics)
    public TabLayout tlStatistics;
    @BindView(R.id.vp_statistics)
    public ViewPager vpStatistics;

    public VideoOrbitFragment videoFragment;
    public TestOrbitFragment testFragment;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Set only through onVisibilityChanged. It stays false until that callback reports the
     * fragment as visible, so reloads are skipped before then.
     */
    public boolean isVisibled=false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The status bar colour is applied here on first creation and again in onHiddenChanged,
        // because hiding and showing does not recreate the view.
        StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(context,R.color.theme_color));
        return inflater.inflate(R.layout.fragment_orbit,container,false);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initData() {
        videoFragment = new VideoOrbitFragment();
        testFragment = new TestOrbitFragment();
        fragments.add(videoFragment);
        fragments.add(testFragment);
        // The child fragment manager owns the pages because they are nested in this fragment.
        // Titles are matched to pages by position: index 0 is video, index 1 is test.
        vpStatistics.setAdapter(new OrbitPagerAdapter(getChildFragmentManager(), fragments, getResources().getStringArray(R.array.arr_orbit_titles)));
        tlStatistics.setIndicatorAutoFitText(true);
        // setupWithViewPager is called after the adapter is set, so the tabs are built from the
        // adapter's pages and titles.
        tlStatistics.setupWithViewPager(vpStatistics);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            StatusBarUtils.setStatusBarColor(getActivity(),ContextCompat.getColor(context,R.color.theme_color));
            if (isVisibled){
                // Each page is reloaded only if it exists and is not detached. Both run
                // independently, so one may reload without the other.
                if (videoFragment!=null&&!videoFragment.isDetached())videoFragment.reloadData(false);
                if (testFragment!=null&&!testFragment.isDetached())testFragment.reloadData(false);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Stores the latest visibility for onHiddenChanged to check.
        this.isVisibled=isVisible;
    }
}
