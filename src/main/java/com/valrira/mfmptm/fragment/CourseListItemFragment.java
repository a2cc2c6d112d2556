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

/**
 * Shows one course module's courses as a vertical list; the module is handed in from outside
 * through setModuleData.
 */
public class CourseListItemFragment extends BaseFragment {
    @BindView(R.id.rv_hot_course)
    public RecyclerView rvHotCourse;
    /**
     * May be set before the view exists, and initViews reads it then.
     */
    public SubjectData.ModulesBean moduleData;
    public RvHotCourseAdapter adapter;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hot_course_list_layout, container, false);
    }

    @Override
    public void initViews(View view) {
         // Without a module, the adapter starts with a null list until setModuleData supplies one.
         adapter = new RvHotCourseAdapter(context, moduleData != null ? moduleData.getChapters() : null);
         // Vertical and not reversed, so rows keep the order of the chapters list.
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
     * Stores the module; when the list is already showing, its rows are replaced as well.
     */
    public void setModuleData(SubjectData.ModulesBean moduleData) {
        this.moduleData = moduleData;
        // adapter is null before initViews. In that case only the field is stored, and initViews
        // picks it up.
        if (adapter != null) {
            adapter.refreshData(moduleData.getChapters());
        }
    }

}
