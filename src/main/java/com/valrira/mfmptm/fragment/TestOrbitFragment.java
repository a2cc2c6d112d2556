/*
 * Lists the user's practice record counts in one RecyclerView. initViews builds the adapter around
 * the records list. reloadData fetches the counts, refills that same list in place and passes it
 * back to the adapter, then shows layoutBlank when the list ends up empty. Both callbacks return
 * at once when getView is null, so a response arriving after the view is gone changes nothing.
 */
package com.valrira.mfmptm.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.base.BaseFragment;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.QuestionHistoryCountBean;
import com.valrira.mfmptm.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import app.adapter.QuestionHistoryAdapter;
import retrofit2.Call;

/**
 * 学习轨迹的练习页：做题记录，按范围列出做过的题数（与试题回顾的范围目录同一个接口）
 */
public class TestOrbitFragment extends BaseFragment {

    @BindView(R.id.rv_test_record)
    public RecyclerView rvTestRecord;
    @BindView(R.id.layout_blank)
    public RelativeLayout layoutBlank;

    /**
     * The same list object is given to the adapter and refilled in place on every load.
     */
    public List<QuestionHistoryCountBean> records = new ArrayList<>();
    public QuestionHistoryAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_test_orbit, container, false);
    }

    @Override
    public void initViews(View view) {
        adapter = new QuestionHistoryAdapter(context, records, rvTestRecord);
        rvTestRecord.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvTestRecord.setAdapter(adapter);
    }

    @Override
    public void initData() {
        reloadData(true);
    }

    /**
     * 重新加载做题记录（不分科目）
     *
     * @param showLoading 是否显示加载框
     */
    public void reloadData(boolean showLoading) {
        // 页面的视图还没建（ViewPager 尚未创建这一页）时不加载，建好时 initData 会加载
        if (adapter == null) {
            return;
        }
        if (showLoading) {
            showLoading("正在加载中....");
        }
        apiService.getQuestionHistoryCount(-1).enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call, BaseResponse<List<QuestionHistoryCountBean>> response) {
                // When the view is gone, neither the list nor the loading dialog is touched, so
                // hideLoading is skipped as well.
                if (getView() == null) {
                    return;
                }
                hideLoading();
                List<QuestionHistoryCountBean> data = response.getData();
                // The list is cleared before adding, so a reload replaces the rows rather than
                // appending to them. A null data field leaves the list empty and shows
                // layoutBlank.
                records.clear();
                if (data != null) {
                    records.addAll(data);
                }
                adapter.refreshData(records);
                layoutBlank.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                hideLoading();
                // On failure the old rows stay as they were; only the dialog is closed and the
                // message shown.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
