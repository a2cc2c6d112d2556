package com.valrira.mfmptm.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.RvHotCourseAdapter;
import com.valrira.mfmptm.bean.SubjectData;

import com.valrira.mfmptm.base.BaseFragment;

import java.util.List;

/**
 * Shows a vertical list of hot courses handed in from outside through setHotCourses.
 */
public class HotCourseListItemFragment extends BaseFragment {
    @BindView(R.id.rv_hot_course)
    public RecyclerView rvHotCourse;
    public List<SubjectData.HotsBean> hotCourses;
    public RvHotCourseAdapter adapter;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hot_course_list_layout, container, false);
    }

    @Override
    public void initViews(View view) {
         // hotCourses must be set before the view is created, because the adapter captures the
         // list at this point; a later setHotCourses call does not reach this adapter.
         adapter = new RvHotCourseAdapter(context, hotCourses);
         LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
         rvHotCourse.setLayoutManager(layoutManager);
        rvHotCourse.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initData() {

    }

    /**
     * This only stores the list, so it has no effect on an adapter that already exists.
     */
    public void setHotCourses(List<SubjectData.HotsBean> hotCourses) {
        this.hotCourses = hotCourses;
    }

}
