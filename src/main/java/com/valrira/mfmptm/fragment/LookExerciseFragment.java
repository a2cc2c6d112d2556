/*
 * Builds the picker state in initViews, wires clicks in bindListeners, and starts loading in
 * initData. The three pickers share one three-column RecyclerView inside layoutRangeChose and swap
 * adapters as they open, and openPicker records which one is open. Choosing a row stores its
 * index, closes the picker and reloads the questions. loadRanges fills the range list first, then
 * loadQuestions sends the range id with resultIndex and timeIndex. Results replace questions, and
 * only showQuestion moves current, refreshing the counter and buttons.
 */
package com.valrira.mfmptm.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.base.BaseFragment;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.QuestionHistoryCountBean;
import com.valrira.mfmptm.bean.QuestionRecordBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.view.IconTextView;

import app.adapter.QuestionHistoryAdapter;
import app.adapter.ResultChoiceAdapter;
import app.adapter.TimeChoiceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 试题回顾：按范围、结果、时间筛选做过的题，一次一题显示在 WebView 里，上一题/下一题翻看
 */
public class LookExerciseFragment extends BaseFragment {

    /** Picker shown in layoutRangeChose. */
    public static final int PICKER_NONE = -1;
    /**
     * togglePicker maps any value other than PICKER_RANGE and PICKER_RESULT to the time adapter.
     */
    public static final int PICKER_RANGE = 0;
    public static final int PICKER_RESULT = 1;
    public static final int PICKER_TIME = 2;

    @BindView(R.id.tv_exercise_range)
    public TextView tvExerciseRange;
    @BindView(R.id.icon_exercise_range)
    public IconTextView iconExerciseRange;
    @BindView(R.id.layout_exercise_range)
    public RelativeLayout layoutExerciseRange;
    @BindView(R.id.tv_exercise_result)
    public TextView tvExerciseResult;
    @BindView(R.id.icon_exercise_result)
    public IconTextView iconExerciseResult;
    @BindView(R.id.layout_exercise_result)
    public RelativeLayout layoutExerciseResult;
    @BindView(R.id.tv_exercise_time)
    public TextView tvExerciseTime;
    @BindView(R.id.icon_exercise_time)
    public IconTextView iconExerciseTime;
    @BindView(R.id.layout_exercise_time)
    public RelativeLayout layoutExerciseTime;
    @BindView(R.id.layout_range_chose)
    public LinearLayout layoutRangeChose;
    @BindView(R.id.view_divider4)
    public View viewDivider4;
    @BindView(R.id.view_divider1)
    public View viewDivider1;
    @BindView(R.id.tv_video_title)
    public TextView tvVideoTitle;
    @BindView(R.id.view_divider2)
    public View viewDivider2;
    @BindView(R.id.tv_exerciseInfo)
    public TextView tvExerciseInfo;
    @BindView(R.id.webviewContent)
    public WebView webviewContent;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.view_divider3)
    public View viewDivider3;
    @BindView(R.id.btn_last)
    public Button btnLast;
    @BindView(R.id.tv_exercise_progress)
    public TextView tvExerciseProgress;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.layout_button)
    public RelativeLayout layoutButton;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.layout_blank)
    public FrameLayout layoutBlank;

    /**
     * Read from the "subject" argument and sent with both requests; it stays 0 when no arguments
     * are given.
     */
    public int subject;
    /**
     * Handed to historyAdapter; loadRanges checks ranges right after refreshData, relying on the
     * adapter writing into this same list, so keep the list object and only change its contents.
     */
    public List<QuestionHistoryCountBean> ranges = new ArrayList<>();
    /**
     * Rows built by addChoices, each with "_id" and its text under "resultchoose" or "timechoose";
     * the row position is what gets sent as the filter.
     */
    public List<Map<String, String>> resultChoices = new ArrayList<>();
    public List<Map<String, String>> timeChoices = new ArrayList<>();
    /**
     * Cleared on every load before adding, so an error or empty reply leaves no rows from the
     * previous filter.
     */
    public List<QuestionRecordBean> questions = new ArrayList<>();
    /** Chosen filters: a row of each picker. */
    public int rangeIndex = 0;
    /**
     * resultIndex and timeIndex start at 0, so the first row of each string array is the default
     * filter.
     */
    public int resultIndex = 0;
    public int timeIndex = 0;
    /** Index of the question on screen. */
    public int current = 0;
    /**
     * PICKER_NONE while the chip list is hidden; otherwise, the picker whose adapter rvChoose
     * holds.
     */
    public int openPicker = PICKER_NONE;
    /** The chip list inside layoutRangeChose; the three pickers take turns as its adapter. */
    public RecyclerView rvChoose;
    /**
     * All three adapters target rvChoose, and only the one chosen by togglePicker is attached at a
     * time.
     */
    public QuestionHistoryAdapter historyAdapter;
    public ResultChoiceAdapter resultAdapter;
    public TimeChoiceAdapter timeAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_look_exercise, container, false);
    }

    @Override
    public void initViews(View view) {
        // Without arguments, subject keeps its previous value, which is 0 on a fresh fragment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            subject = bundle.getInt("subject");
        }
        // The choice lists must be filled before the adapters are built and before the labels
        // below read row 0; an empty string array would make those get calls throw
        // IndexOutOfBoundsException.
        addChoices(resultChoices, R.array.question_result_choices, "resultchoose");
        addChoices(timeChoices, R.array.question_time_choices, "timechoose");

        // The chip list is created in code and added to layoutRangeChose with full width and
        // wrapped height, three chips per row.
        rvChoose = new RecyclerView(context);
        rvChoose.setLayoutManager(new GridLayoutManager(context, 3));
        layoutRangeChose.addView(rvChoose, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        historyAdapter = new QuestionHistoryAdapter(context, ranges, rvChoose);
        resultAdapter = new ResultChoiceAdapter(context, resultChoices, rvChoose);
        timeAdapter = new TimeChoiceAdapter(context, timeChoices, rvChoose);
        // Result and time rows are marked now because they are local. The range row waits for
        // loadRanges, so the range bar shows a loading text until then.
        resultAdapter.setSelectedPosition(resultIndex);
        timeAdapter.setSelectedPosition(timeIndex);
        tvExerciseResult.setText(resultChoices.get(resultIndex).get("resultchoose"));
        tvExerciseTime.setText(timeChoices.get(timeIndex).get("timechoose"));
        tvExerciseRange.setText(R.string.question_range_loading);
        // Hides the chip list and paints all three bars in the closed state.
        closePicker();
    }

    /**
     * 把字符串数组的每一项作为一行加进 choices：_id 为位置，key 为文字
     */
    private void addChoices(List<Map<String, String>> choices, int arrayId, String key) {
        // Example: an array of three texts yields rows with _id 0, 1 and 2, in array order.
        String[] texts = getResources().getStringArray(arrayId);
        for (int i = 0; i < texts.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("_id", String.valueOf(i));
            map.put(key, texts[i]);
            choices.add(map);
        }
    }

    @Override
    public void bindListeners() {
        // Each bar passes its own constant to togglePicker, so tapping the open bar closes it and
        // tapping another bar switches the shared list.
        layoutExerciseRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePicker(PICKER_RANGE);
            }
        });
        layoutExerciseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePicker(PICKER_RESULT);
            }
        });
        layoutExerciseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePicker(PICKER_TIME);
            }
        });
        // Each picker follows the same order: store the index, mark the row, update the label,
        // hide the chip list, then reload. loadQuestions reads the index fields, so they must be
        // set before it runs.
        historyAdapter.setListener(new QuestionHistoryAdapter.HistoryClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rangeIndex = position;
                historyAdapter.setSelectedPosition(position);
                tvExerciseRange.setText(ranges.get(position).getTitle());
                closePicker();
                loadQuestions();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        resultAdapter.setListener(new ResultChoiceAdapter.ResultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                resultIndex = position;
                resultAdapter.setSelectedPosition(position);
                tvExerciseResult.setText(resultChoices.get(position).get("resultchoose"));
                closePicker();
                loadQuestions();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        timeAdapter.setListener(new TimeChoiceAdapter.TimeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                timeIndex = position;
                timeAdapter.setSelectedPosition(position);
                tvExerciseTime.setText(timeChoices.get(position).get("timechoose"));
                closePicker();
                loadQuestions();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These buttons sit in layoutButton, which showContent hides when there are no
                // questions; with questions present, the guards keep current between 0 and size-1.
                if (current > 0) {
                    showQuestion(current - 1);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < questions.size() - 1) {
                    showQuestion(current + 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the range list is requested here; the questions follow from its success callback.
        loadRanges();
    }

    /**
     * The range list; the first range is chosen and its questions loaded.
     */
    public void loadRanges() {
        apiService.getQuestionHistoryCount(subject).enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
            @Override
            public void onError(int code, String msg) {
                // A null bound view means there is nothing to update, so the reply is ignored.
                if (tvExerciseRange == null) {
                    return;
                }
                tvExerciseRange.setText(R.string.question_range_none);
                showContent(false);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call, BaseResponse<List<QuestionHistoryCountBean>> response) {
                if (tvExerciseRange == null) {
                    return;
                }
                // A null data list goes straight to the adapter; the empty check that follows
                // reads ranges, not the reply.
                historyAdapter.refreshData(response.getData());
                if (ranges.isEmpty()) {
                    tvExerciseRange.setText(R.string.question_range_none);
                    showContent(false);
                    return;
                }
                // Every successful load resets to the first range. For example, a reply of four
                // ranges selects row 0 and labels the bar with that row's title before loading its
                // questions.
                rangeIndex = 0;
                historyAdapter.setSelectedPosition(rangeIndex);
                tvExerciseRange.setText(ranges.get(rangeIndex).getTitle());
                loadQuestions();
            }
        });
    }

    /**
     * The questions of the chosen range, result and time.
     */
    public void loadQuestions() {
        // With no ranges there is no id to send, so the blank page is shown and no request is
        // made.
        if (ranges.isEmpty()) {
            showContent(false);
            return;
        }
        showLoading(getString(R.string.question_loading));
        // Sends the chosen range's id with the raw positions resultIndex and timeIndex, so
        // reordering either string array changes what the server is asked for.
        apiService.getQuestionHistory(subject, ranges.get(rangeIndex).getId(), resultIndex, timeIndex)
                .enqueue(new HttpCallback<BaseResponse<List<QuestionRecordBean>>>() {
                    @Override
                    public void onError(int code, String msg) {
                        // hideLoading runs before the null check, so the loading indicator is
                        // dismissed even when the view is gone.
                        hideLoading();
                        if (layoutBlank == null) {
                            return;
                        }
                        // Cleared on error too, so rows from the previous filter are not kept
                        // behind the blank page.
                        questions.clear();
                        showContent(false);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<List<QuestionRecordBean>>> call, BaseResponse<List<QuestionRecordBean>> response) {
                        hideLoading();
                        if (layoutBlank == null) {
                            return;
                        }
                        questions.clear();
                        // A null data list is treated like an empty one and shows the blank page.
                        if (response.getData() != null) {
                            questions.addAll(response.getData());
                        }
                        if (questions.isEmpty()) {
                            showContent(false);
                        } else {
                            showContent(true);
                            // A new result set always opens at its first question. For example, 12
                            // rows show as 1/12 with only the next button enabled.
                            showQuestion(0);
                        }
                    }
                });
    }

    /**
     * Precondition: index lies within questions, otherwise get throws. Callers ensure this through
     * the button guards and by passing 0 only after a non-empty load.
     */
    public void showQuestion(int index) {
        current = index;
        QuestionRecordBean question = questions.get(index);
        tvVideoTitle.setText(getString(R.string.question_from_video, question.getVideo()));
        // Only result 1 counts as right; every other value, including 0, is shown as wrong in
        // font_ff4e4e.
        String result = getString(question.getResult() == 1 ? R.string.question_result_right : R.string.question_result_wrong);
        // Passes four format arguments in this order: my answer, right answer, result text, date.
        tvExerciseInfo.setText(getString(R.string.question_record_info, question.getAnswer(), question.getRight_answer(), result, question.getDate()));
        tvExerciseInfo.setTextColor(ContextCompat.getColor(context, question.getResult() == 1 ? R.color.theme_color : R.color.font_ff4e4e));
        // The HTML is loaded with a null base URL, so relative links or images in it have no base
        // to resolve against.
        webviewContent.loadDataWithBaseURL(null, question.getContent(), "text/html", "utf-8", null);
        // Progress is one-based: index 0 of 12 shows 1/12, and index 11 shows 12/12.
        tvExerciseProgress.setText((index + 1) + "/" + questions.size());
        // Disabling the buttons at either end matches the guards in bindListeners.
        btnLast.setEnabled(index > 0);
        btnNext.setEnabled(index < questions.size() - 1);
        // Returns to the top so a long previous question does not leave the new one scrolled
        // partway down.
        scrollView.scrollTo(0, 0);
    }

    /**
     * 有题时显示题目和翻页按钮，没有题时只显示空白页
     */
    public void showContent(boolean shown) {
        // layoutBlank is visible exactly when the question views are hidden, so one call switches
        // between the two.
        int visibility = shown ? View.VISIBLE : View.GONE;
        layoutBlank.setVisibility(shown ? View.GONE : View.VISIBLE);
        tvVideoTitle.setVisibility(visibility);
        tvExerciseInfo.setVisibility(visibility);
        viewDivider4.setVisibility(visibility);
        scrollView.setVisibility(visibility);
        layoutButton.setVisibility(visibility);
    }

    /**
     * Opens the chip list of one picker under the filter bar, or closes it when that picker is
     * already open.
     */
    public void togglePicker(int picker) {
        if (openPicker == picker) {
            closePicker();
            return;
        }
        // openPicker is set before the repaint, so showPickerIcons paints the newly opened bar.
        // Moving from one picker to another needs no close step, because setAdapter replaces the
        // previous adapter.
        openPicker = picker;
        if (picker == PICKER_RANGE) {
            rvChoose.setAdapter(historyAdapter);
        } else if (picker == PICKER_RESULT) {
            rvChoose.setAdapter(resultAdapter);
        } else {
            rvChoose.setAdapter(timeAdapter);
        }
        layoutRangeChose.setVisibility(View.VISIBLE);
        showPickerIcons();
    }

    public void closePicker() {
        // Resets openPicker first so the next tap on any bar opens rather than closes, then hides
        // the list and repaints all three bars.
        openPicker = PICKER_NONE;
        layoutRangeChose.setVisibility(View.GONE);
        showPickerIcons();
    }

    public void showPickerIcons() {
        // At most one bar is painted as open, and none when openPicker is PICKER_NONE.
        showPickerIcon(tvExerciseRange, iconExerciseRange, openPicker == PICKER_RANGE);
        showPickerIcon(tvExerciseResult, iconExerciseResult, openPicker == PICKER_RESULT);
        showPickerIcon(tvExerciseTime, iconExerciseTime, openPicker == PICKER_TIME);
    }

    public void showPickerIcon(TextView title, IconTextView icon, boolean open) {
        // The title and its icon share one colour, theme_color when open and text_dark otherwise,
        // and the glyph switches between question_icon_open and question_icon_closed.
        int color = ContextCompat.getColor(context, open ? R.color.theme_color : R.color.text_dark);
        title.setTextColor(color);
        icon.setTextColor(color);
        icon.setText(open ? R.string.question_icon_open : R.string.question_icon_closed);
    }
}
