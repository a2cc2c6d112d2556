/*
 * Connects a CourseIntroHolder's 24 view fields to the widgets under a given root view, then
 * disconnects them. The constructor looks up each id inside source with Butter Knife's
 * Utils.findRequiredViewAsType and writes the cast result straight into the holder's field. unbind
 * sets those same fields back to null and drops the binder's reference to the holder. Both methods
 * must list the same fields, and unbind may run only once per binder.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.IconTextView;

import butterknife.internal.Utils;

public class VideoDetailActivity$CourseIntroHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written. It is kept so unbind can clear the same object, and it is
   * set to null there to mark the binding as released.
   */
  public VideoDetailActivity.CourseIntroHolder target;

  @UiThread
  public VideoDetailActivity$CourseIntroHolder_ViewBinding(VideoDetailActivity.CourseIntroHolder target,
      View source) {
    // The holder is stored before any lookup. If a lookup throws, the constructor fails and no
    // binder is returned, but fields already assigned on the holder stay set.
    this.target = target;

    // Each lookup searches only the subtree of source, so these ids must exist in the layout the
    // holder wraps. A missing id, or a view of another type, makes Butter Knife throw
    // IllegalStateException naming the field in the quoted string; that string is used only for
    // the message.
    target.llEvaluateAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_all_container, "field 'llEvaluateAllContainer'", LinearLayout.class);
    target.llEvaluateContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_container, "field 'llEvaluateContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // itvDetailShare and itvToRank are cast to the app's IconTextView, so the layout must supply
    // that class for these two ids.
    target.itvDetailShare = Utils.findRequiredViewAsType(source, R.id.itv_detail_share, "field 'itvDetailShare'", IconTextView.class);
    target.llUserEvaluateResultAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_evaluate_result_all_container, "field 'llUserEvaluateResultAllContainer'", LinearLayout.class);
    target.llEvaluateResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_result_container, "field 'llEvaluateResultContainer'", LinearLayout.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvLearnedNum = Utils.findRequiredViewAsType(source, R.id.tv_learned_num, "field 'tvLearnedNum'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
    target.llVideoProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_progress_container, "field 'llVideoProgressContainer'", LinearLayout.class);
    target.pbVideoLearn = Utils.findRequiredViewAsType(source, R.id.pb_video_learn, "field 'pbVideoLearn'", ProgressBar.class);
    target.tvVideoLearned = Utils.findRequiredViewAsType(source, R.id.tv_video_learned, "field 'tvVideoLearned'", TextView.class);
    target.tvVideoTotal = Utils.findRequiredViewAsType(source, R.id.tv_video_total, "field 'tvVideoTotal'", TextView.class);
    target.llExerciseProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_exercise_progress_container, "field 'llExerciseProgressContainer'", LinearLayout.class);
    target.pbExerciseComplete = Utils.findRequiredViewAsType(source, R.id.pb_exercise_complete, "field 'pbExerciseComplete'", ProgressBar.class);
    target.tvExerciseComplete = Utils.findRequiredViewAsType(source, R.id.tv_exercise_complete, "field 'tvExerciseComplete'", TextView.class);
    target.tvExerciseTotal = Utils.findRequiredViewAsType(source, R.id.tv_exercise_total, "field 'tvExerciseTotal'", TextView.class);
    target.llUserEvaluateResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_evaluate_result_container, "field 'llUserEvaluateResultContainer'", LinearLayout.class);
    target.tvUserEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_user_evaluate_num, "field 'tvUserEvaluateNum'", TextView.class);
    target.itvToRank = Utils.findRequiredViewAsType(source, R.id.itv_to_rank, "field 'itvToRank'", IconTextView.class);
    target.llStudentRankContainer = Utils.findRequiredViewAsType(source, R.id.ll_student_rank_container, "field 'llStudentRankContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity.CourseIntroHolder target = this.target;
    // Reading target and then nulling it makes unbind one-shot: a second call finds null and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the holder outlive its views without keeping them reachable.
    // Code that reads these fields after unbind gets null.
    target.llEvaluateAllContainer = null;
    target.llEvaluateContainer = null;
    target.tvTitle = null;
    target.itvDetailShare = null;
    target.llUserEvaluateResultAllContainer = null;
    target.llEvaluateResultContainer = null;
    target.tvEvaluateNum = null;
    target.tvLearnedNum = null;
    target.tvTeacherName = null;
    target.tvVideoNum = null;
    target.tvExerciseNum = null;
    target.tvCourseIntro = null;
    target.llVideoProgressContainer = null;
    target.pbVideoLearn = null;
    target.tvVideoLearned = null;
    target.tvVideoTotal = null;
    target.llExerciseProgressContainer = null;
    target.pbExerciseComplete = null;
    target.tvExerciseComplete = null;
    target.tvExerciseTotal = null;
    target.llUserEvaluateResultContainer = null;
    target.tvUserEvaluateNum = null;
    target.itvToRank = null;
    target.llStudentRankContainer = null;
  }
}
