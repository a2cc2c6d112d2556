/*
 * Binds VideoFullActivity's 16 view fields, among them the Polyv video view and the app's
 * MediaController, and releases them on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. The two-argument constructor performs the
 * required, type-checked lookups, and unbind nulls the same fields once.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.utils.MediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;

import butterknife.internal.Utils;

public class VideoFullActivity_ViewBinding implements Unbinder {
  public VideoFullActivity target;

  @UiThread
  public VideoFullActivity_ViewBinding(VideoFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFullActivity_ViewBinding(VideoFullActivity target, View source) {
    // The activity is stored before the lookups. A failed lookup aborts construction and leaves
    // earlier fields assigned.
    this.target = target;

    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
    target.flDanmu = Utils.findRequiredViewAsType(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    // The field name differs from its id here, as it does for imageBack below. An absent or
    // mistyped view throws IllegalStateException naming the field.
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", MediaController.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    // imageBack is looked up by the iv_back id, so the layout must use that id.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imageBack'", ImageView.class);
    target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
    target.ivShareAfterPlay = Utils.findRequiredViewAsType(source, R.id.iv_share_after_play, "field 'ivShareAfterPlay'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlAfterPlay = Utils.findRequiredViewAsType(source, R.id.rl_after_play, "field 'rlAfterPlay'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFullActivity target = this.target;
    // Nulling target first makes unbind one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each field bound above so the activity no longer references its views after unbind.
    target.videoview = null;
    target.flDanmu = null;
    target.progressBar = null;
    target.imageLogo = null;
    target.layoutProgress = null;
    target.polyvPlayerMediaController = null;
    target.tvType = null;
    target.tvValue = null;
    target.layoutChange = null;
    target.imageBack = null;
    target.ivReplay = null;
    target.ivShareAfterPlay = null;
    target.tvShare = null;
    target.rlAfterPlay = null;
    target.rlContainer = null;
    target.container = null;
  }
}
