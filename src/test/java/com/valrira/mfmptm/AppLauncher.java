/*
 * Runs one JUnit test under Robolectric that walks the app from SplashActivity through up to six
 * started activities, building each one from the Intent the previous one started. settle() runs
 * between steps so posted work and replies reach the main looper before the next check. A login
 * screen is filled and submitted only when its system property is set. The final decor view is
 * laid out at 480×800, its visible texts are printed and it is drawn to a PNG; a dialog still
 * showing is printed as well.
 */
package com.valrira.mfmptm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valrira.mfmptm.activity.LoginActivity;
import com.valrira.mfmptm.activity.OneClickLoginActivity;
import com.valrira.mfmptm.activity.SplashActivity;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: does the Android host's part under Robolectric. It starts the stand-in server, launches
 * SplashActivity as the launcher would, grants the permissions it asks for, follows each activity it
 * starts, prints the texts on the last screen and saves a screenshot to target/start.png. With
 * -Dphone=... -Dpassword=... it signs in on the login screens as a user would.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        // Permissions are granted up front on the application's shadow, so runtime permission
        // checks pass without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        String phone = System.getProperty("phone");
        String password = System.getProperty("password");
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most six hops; the loop ends early once an activity starts nothing.
        for (int hop = 0; hop < 6; hop++) {
            settle();
            if (phone != null && activity instanceof OneClickLoginActivity) {
                OneClickLoginActivity login = (OneClickLoginActivity) activity;
                login.etPhone.setText(phone);
                login.cbAgreement.setChecked(true);
                login.tvLogin.performClick();
            } else if (password != null && activity instanceof LoginActivity) {
                LoginActivity login = (LoginActivity) activity;
                login.etPassword.setText(password);
                login.tvLogin.performClick();
                // The password screen settles once more after the click so the reply and the next
                // start arrive before the intent is read.
                settle();
            }
            // Takes the next intent this activity started; null means the flow stopped here.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("started: " + next.getComponent().getShortClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        settle();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the tree at a fixed 480×800, since drawing needs sizes, and the
        // bitmap uses the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog on top:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /** Lets network answers arrive and the screen settle. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of running queued main-thread work, each followed by a 20 ms sleep, about
        // one second in all, which gives background replies time to post back.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty EditTexts are skipped, and CheckBox texts get a "[ ] " prefix whether checked or
        // not.
        if (view instanceof TextView && !(view instanceof EditText && ((EditText) view).getText().length() == 0)) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + (view instanceof CheckBox ? "[ ] " : "") + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
