/*
 * Drives the about screen under Robolectric: each test builds a fresh activity, clicks one of its
 * rows and checks the intent it starts, the toast it shows or the text it puts on the clipboard.
 * Shadows of the application grant or deny the call permission, drop the active network, make
 * activity resolution strict and install a package. That lets one test run the same click down
 * both of its branches. The helpers share the application field, and call chains the phone row
 * click to the dialog's call button.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.valrira.mfmptm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.permission.AboutPermissions;

/**
 * About: calling customer service with and without the call permission, the privacy page, the
 * agreement, the email and the QQ group.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutCJKTActivityTest {

    /**
     * One application instance supplies the shadows and system services that every test and the
     * clipboard helper use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private AboutCJKTActivity about() {
        return Robolectric.buildActivity(AboutCJKTActivity.class).setup().get();
    }

    /**
     * The call button lives in the dialog that the phone row opens, so the row must be clicked
     * before the button is looked up.
     */
    private static void call(AboutCJKTActivity about) {
        about.pivPhone.performClick();
        about.dialog.findViewById(R.id.tv_call).performClick();
    }

    /**
     * Reads the text of the first item of the primary clip; it fails if nothing has been copied,
     * so it is used only after a click that copies.
     */
    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void withTheCallPermissionTheNumberIsCalled() {
        // The permission is granted before the click, so the click starts an ACTION_CALL intent
        // directly rather than asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutCJKTActivity about = about();
        call(about);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void aDeniedCallPermissionSaysSo() {
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        AboutCJKTActivity about = about();
        call(about);
        // With the permission denied, the click asks for it instead of dialing, and the call
        // permission is the first one requested.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        // Clearing what was started so far means the null check below covers only what the denied
        // result itself starts.
        shadowOf(about).clearNextStartedActivities();
        // The result is delivered by hand with the request code from AboutPermissions; a denied
        // grant starts nothing and shows the refusal toast.
        about.onRequestPermissionsResult(AboutPermissions.CALL_PHONE_REQUEST_CODE, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals("拨打电话权限被拒绝了~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePrivacyPageIsTheWebPageOnlineAndTheBundledPageOffline() {
        AboutCJKTActivity about = about();
        about.pivUseraggrement.performClick();
        Intent online = shadowOf(about).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("http://www.school-app.example/policy/first-grade-mathematics.html", online.getStringExtra("jump_url"));
        assertEquals("隐私保护政策", online.getStringExtra("title"));
        // With a null active network the same row must point at the bundled asset page instead of
        // the web address.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        about.pivUseraggrement.performClick();
        assertEquals("file:///android_asset/first-grade-mathematics.html", shadowOf(about).getNextStartedActivity().getStringExtra("jump_url"));
    }

    @Test
    public void theAgreementOpensItsScreen() {
        AboutCJKTActivity about = about();
        about.pivAgreement.performClick();
        assertEquals(UseAgreementActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEmailGoesToAMailAppOrElseToTheClipboard() {
        AboutCJKTActivity about = about();
        about.pivEmail.performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("service@school-app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Strict checking makes starting an intent no activity resolves throw
        // ActivityNotFoundException, which sends the second email click down the branch that
        // copies the address and shows a toast.
        shadowOf(app).checkActivities(true);
        about.pivEmail.performClick();
        assertEquals("service@school-app.example", clipboard());
        assertEquals("邮箱应用未安装,邮箱地址已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theQqGroupOpensInQqOrElseItsNumberIsCopied() {
        AboutCJKTActivity about = about();
        about.pivQQqun.performClick();
        // Before the package is installed, the group click starts nothing and copies the group
        // number instead.
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals("100000000", clipboard());
        // A PackageInfo carrying only the package name is enough for the shadow package manager to
        // report it installed, so the second click starts the deep-link intent.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        about.pivQQqun.performClick();
        Intent group = shadowOf(about).getNextStartedActivity();
        // Only the scheme prefix and the trailing key are checked; the encoded part in between is
        // not asserted.
        assertTrue(group.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(group.getDataString().endsWith("qqgroupkey"));
    }
}
