package com.valrira.mfmptm.activity;

import a.i_2;
import a.r0_2;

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

import s0.e_2;

/**
 * Binds the full-screen player views. Several ids match the detail screen's ids but go into
 * differently named fields here, for example iv_back into imageBack.
 */
public class VideoFullActivity_ViewBinding implements Unbinder {
  public VideoFullActivity target;

  @r0_2
  public VideoFullActivity_ViewBinding(VideoFullActivity target) {
    // Requires the content view to be set first, because lookups search the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @r0_2
  public VideoFullActivity_ViewBinding(VideoFullActivity target, View source) {
    this.target = target;

    target.videoview = e_2.c(source, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
    target.flDanmu = e_2.c(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
    target.progressBar = e_2.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageLogo = e_2.c(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.layoutProgress = e_2.c(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    // The same controller id as on the detail screen is bound here under the name
    // polyvPlayerMediaController.
    target.polyvPlayerMediaController = e_2.c(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", MediaController.class);
    target.tvType = e_2.c(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvValue = e_2.c(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.layoutChange = e_2.c(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    target.imageBack = e_2.c(source, R.id.iv_back, "field 'imageBack'", ImageView.class);
    target.ivReplay = e_2.c(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
    target.ivShareAfterPlay = e_2.c(source, R.id.iv_share_after_play, "field 'ivShareAfterPlay'", ImageView.class);
    target.tvShare = e_2.c(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlAfterPlay = e_2.c(source, R.id.rl_after_play, "field 'rlAfterPlay'", RelativeLayout.class);
    target.rlContainer = e_2.c(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.container = e_2.c(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    VideoFullActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
