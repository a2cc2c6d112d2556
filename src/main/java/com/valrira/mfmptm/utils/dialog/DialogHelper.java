/*
 * Builds and shows two MyDailogBuilder dialogs on the given context. One is an update prompt whose
 * confirm button opens the download URL through an ACTION_VIEW intent. The other is a
 * single-button notice of tasks completed and credits earned.
 */
package com.valrira.mfmptm.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 常用提示框：版本更新、任务完成
 */
public class DialogHelper {

    private final Context context;

    /**
     * The context is kept for the life of this helper and used by both dialogs and by the update
     * intent.
     */
    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * 有新版本：显示更新内容，"立即更新"用浏览器打开下载地址
     */
    public void showUpdateDialog(String changeLog, String versionName, final String url) {
        new MyDailogBuilder(context)
                .setTitle("发现新版本 " + versionName)
                .setContent(changeLog)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new MyDailogBuilder.PositiveClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed before the intent starts, so it does not remain
                        // over the page that opens.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .create()
                .show();
    }

    /**
     * 完成任务的提示：完成的任务数和得到的积分
     */
    public void showTaskSuccessDialog(int taskCount, int credits) {
        new MyDailogBuilder(context)
                .setTitle("任务完成")
                .setContent("今日已完成" + taskCount + "个任务，获得" + credits + "积分")
                .setSingleButton()
                .setPositiveButton("知道了", null)
                .create()
                .show();
    }
}
