/*
 * Lists tasks fetched from the server in a vertical RecyclerView. initViews creates the adapter
 * over the tasks list, and bindListeners makes the top bar's left button act as back. initData
 * then requests the list and hands any non-null result to the adapter.
 */
package com.valrira.mfmptm.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.view.TopBar;

import app.adapter.TaskAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import retrofit2.Call;

/**
 * 任务中心：任务列表，完成的任务在行内领取奖励（TaskAdapter 发起领取）
 */
public class MyTaskActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.rv_task)
    public RecyclerView rvTask;
    /**
     * Given to the adapter when it is created; after that, this screen never writes to it
     * directly.
     */
    public List<Map<String, String>> tasks = new ArrayList<>();
    public TaskAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    public void initViews() {
        rvTask.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TaskAdapter(context, tasks, rvTask);
        rvTask.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // Both callbacks hide the loading view, so it is cleared whether the request succeeds or
        // fails.
        showLoading(getString(R.string.question_loading));
        apiService.getTaskList().enqueue(new HttpCallback<BaseResponse<List<Map<String, String>>>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<Map<String, String>>>> call, BaseResponse<List<Map<String, String>>> response) {
                hideLoading();
                // A response with null data keeps the rows already shown instead of clearing them.
                if (response.getData() != null) {
                    // Needs the adapter created in initViews, so initViews must have run before
                    // this callback arrives.
                    adapter.replaceItems(response.getData());
                }
            }
        });
    }
}
