/*
 * Lists question subjects in a grid, fetched once from the server in initData, and opens the
 * question-bank screen for a tapped subject. The right top bar button opens the same screen with
 * subject -1. initViews must run first, because the callback notifies the adapter that initViews
 * creates, and both share the subjects list.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.GridViewQuesNumAdapter;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.MyQuestionSubjectData;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class QuestionStoreActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.gv_course_type)
    public GridView gvCourseType;
    /**
     * Shared with the adapter and filled in place, so the adapter sees the new rows.
     */
    public List<MyQuestionSubjectData> subjects = new ArrayList<>();
    public GridViewQuesNumAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question_store;
    }

    @Override
    public void bindListeners() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionBankSActivity.class);
                // Passes -1 where a server subject id would go; QuestionBankSActivity forwards it
                // unchanged to its fragments.
                intent.putExtra("subject",-1);
                startActivity(intent);
            }
        });
        gvCourseType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes subjects, which holds the grid's rows in the order the server
                // returned them.
                int courseId = subjects.get(position).getId();
               Intent intent = new Intent(context, QuestionBankSActivity.class);
               intent.putExtra("subject",courseId);
               startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // hideLoading runs in both callbacks, so the indicator is dismissed on success and on
        // error.
        showLoading("正在加载中...");
        apiService.getQuestionSubejects().enqueue(new HttpCallback<BaseResponse<List<MyQuestionSubjectData>>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                hideLoading();
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<MyQuestionSubjectData>>> call, BaseResponse<List<MyQuestionSubjectData>> response) {
                // addAll appends, and the list starts empty because this request runs once, from
                // initData.
                subjects.addAll(response.getData());
                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });
    }

    @Override
    public void initViews() {
      adapter  = new GridViewQuesNumAdapter(context,subjects);
      gvCourseType.setAdapter(adapter);
    }
}
