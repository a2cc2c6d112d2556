/*
 * Shows one discussion, parsed from the comment extra, as a non-selectable list header above its
 * paged replies. page is shared state: refresh resets it to 1 and load-more increments it.
 * loadReplies captures the requested value, so a late response still knows whether to replace or
 * append, and empty or failed later pages roll page back. Sending validates the text, disables the
 * button during the request, and on success reloads from page 1. The emoji panel is toggled
 * against the soft keyboard, and back closes the panel first.
 */
package com.valrira.mfmptm.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.VideoDetailNormalDiscussAdapter;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.VideoCommentBeanNew;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.utils.FaceInputHelper;
import com.valrira.mfmptm.utils.TouchUtil;
import com.valrira.mfmptm.view.IconTextView;
import com.valrira.mfmptm.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 一条视频讨论的回复页：上面是这条讨论（extra comment，讨论的 JSON），下面分页列出回复，
 * 下拉刷新、上拉加载更多；底部回复框带表情面板，回复不能为空、不超过 100 字
 */
public class DiscussDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.ll_rootview)
    public RelativeLayout rootView;
    @BindView(R.id.can_content_view)
    public ListView lvNormalDiscuss;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout refreshLayout;
    @BindView(R.id.et_discuss)
    public EditText etDiscuss;
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_send_comment)
    public TextView tvSendComment;
    @BindView(R.id.icon_face)
    public IconTextView iconFace;
    @BindView(R.id.face_viewpager)
    public ViewPager faceViewpager;
    @BindView(R.id.face_dots_container)
    public LinearLayout faceDotsContainer;
    @BindView(R.id.ll_face_container)
    public LinearLayout llFaceContainer;
    @BindView(R.id.layout_input)
    public LinearLayout layoutInput;

    public VideoCommentBeanNew.DataBean comment;
    public List<VideoCommentBeanNew.DataBean> replies = new ArrayList<>();
    public VideoDetailNormalDiscussAdapter adapter;
    /**
     * Kept from the header so later page responses can update the reply count.
     */
    public TextView replyNumView;
    /**
     * Number of the last page requested, starting at 1; pageSize goes with every request.
     */
    public int page = 1;
    public int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discuss_detail;
    }

    @Override
    public void initViews() {
        // Its id keys every reply load and reply submission.
        comment = new Gson().fromJson(getIntent().getStringExtra("comment"), VideoCommentBeanNew.DataBean.class);
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_video_discuss, lvNormalDiscuss, false);
        VideoDetailNormalDiscussAdapter.bindRow(header, comment);
        replyNumView = (TextView) header.findViewById(R.id.tv_discuss_reply_num);
        replyNumView.setText("回复 " + comment.getReply_num());
        // Added as not selectable, so taps on the discussion itself are ignored by the list; added
        // before setAdapter.
        lvNormalDiscuss.addHeaderView(header, null, false);
        adapter = new VideoDetailNormalDiscussAdapter(mContext, replies);
        adapter.setOpenDetail(false);
        lvNormalDiscuss.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        new FaceInputHelper(etDiscuss, mContext, faceViewpager, faceDotsContainer);
    }

    @Override
    public void bindListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iconFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel keeps focus in the edit text but hides the soft keyboard, so
                // the two do not stack.
                if (llFaceContainer.getVisibility() == View.GONE) {
                    etDiscuss.requestFocus();
                    TouchUtil.hideSoftKeyboard(etDiscuss, mContext);
                    llFaceContainer.setVisibility(View.VISIBLE);
                } else {
                    llFaceContainer.setVisibility(View.GONE);
                }
            }
        });
        etDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFaceContainer.setVisibility(View.GONE);
            }
        });
        faceViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the dot whose index equals the new page is marked selected.
                for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                    faceDotsContainer.getChildAt(i).setSelected(i == position);
                }
            }
        });
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reply = etDiscuss.getText().toString();
                // Whitespace-only text counts as empty and is cleared. The length check uses the
                // untrimmed text, so 101 characters including spaces are rejected.
                if (TextUtils.isEmpty(reply.trim())) {
                    etDiscuss.setText("");
                    Toast.makeText(mContext, "回复不能为空", Toast.LENGTH_SHORT).show();
                } else if (reply.length() > 100) {
                    Toast.makeText(mContext, "回复不能超过100字", Toast.LENGTH_SHORT).show();
                } else {
                    submitReply(reply);
                }
            }
        });
    }

    @Override
    public void initData() {
        loadReplies();
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so the response replaces the list instead of appending.
        page = 1;
        loadReplies();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; loadReplies rolls it back if that page is empty or
        // fails.
        page++;
        loadReplies();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open emoji panel instead of leaving the screen.
        if (llFaceContainer.getVisibility() == View.VISIBLE) {
            llFaceContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void loadReplies() {
        // Captured so the callback acts on the page it asked for, even if page changes before the
        // response arrives.
        final int requested = page;
        apiService.getCommentReplyData(comment.getId(), requested, pageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                VideoCommentBeanNew data = response.getData();
                List<VideoCommentBeanNew.DataBean> list = data.getData();
                // Page 1 replaces the list; later pages append to it.
                if (requested == 1) {
                    replies.clear();
                }
                if (list != null && !list.isEmpty()) {
                    replies.addAll(list);
                } else if (requested > 1) {
                    // Example: page 3 comes back empty, so page returns to 2 and the next
                    // load-more asks for 3 again. An empty page 1 just leaves the list cleared.
                    page = requested - 1;
                    Toast.makeText(mContext, "没有更多回复了", Toast.LENGTH_SHORT).show();
                }
                // Without paging info the header keeps its last count.
                if (data.getPage() != null) {
                    replyNumView.setText("回复 " + data.getPage().getTotal());
                }
                adapter.notifyDataSetChanged();
                // Both completions are called whichever gesture started the load, so no spinner is
                // left running.
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed first page leaves page at 1; a failed later page is rolled back so it
                // can be retried.
                if (requested > 1) {
                    page = requested - 1;
                }
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitReply(String reply) {
        // Disabled until the response arrives to stop double sends; both callbacks enable it
        // again.
        tvSendComment.setEnabled(false);
        apiService.submitCommentReply(comment.getId(), reply).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                tvSendComment.setEnabled(true);
                etDiscuss.setText("");
                etDiscuss.clearFocus();
                llFaceContainer.setVisibility(View.GONE);
                TouchUtil.hideSoftKeyboard(etDiscuss, mContext);
                // Reloads from page 1 so the new reply and the updated count appear.
                page = 1;
                loadReplies();
            }

            @Override
            public void onError(int code, String msg) {
                tvSendComment.setEnabled(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
