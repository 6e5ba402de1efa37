/*
 * Base for the Robolectric tests. The main looper is run by hand while the stub server answers,
 * and views, dialogs and started intents are found by their text or type. Waits poll a condition
 * through await instead of sleeping a fixed time.
 */
package com.garrario.onegametrade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.base.IdUtils;
import com.garrario.onegametrade.base.AppSdk;
import com.garrario.onegametrade.base.AttrUtils;
import com.garrario.onegametrade.base.BaseApplication;
import com.garrario.onegametrade.login.activity.LoginActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the app under Robolectric against the stub server (started by the build).
 */
public abstract class AppTest {

    /**
     * Statics survive from one test to the next, so the flags of BaseApplication, AppSdk and
     * AttrUtils and the IdUtils tgid are set back before each test.
     */
    @Before
    public void resetStatics() {
        BaseApplication.isInitSdk = false;
        AppSdk.initCount = 0;
        AttrUtils.started = false;
        AttrUtils.privacyStatus = false;
        IdUtils.setTgid("");
    }

    /** Runs the main looper until done holds, as the server's answers come in. */
    public static void await(BooleanSupplier done) {
        // Runs at most 500 rounds of pause(10), about five seconds, then makes one last check that
        // fails with "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            pause(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started intent for type, passing over the others. */
    public static Intent started(Class<?> type) {
        // Every intent read leaves the queue, the skipped ones too, so later calls see only newer
        // starts; returns null when the queue runs out.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Lets the main looper and the server run for a while. */
    public static void pause(int millis) {
        // The number of rounds is millis / 10, so pause(10) is one idle plus a 10 ms park, and
        // anything under 10 does nothing.
        for (int i = 0; i < millis / 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
    }

    /** The shown dialog's content view. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** The first text view under root whose text starts with text. */
    public static TextView find(View root, String text) {
        // Searches depth-first in child order and by prefix, so the first view whose text begins
        // with text wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        // No match throws NullPointerException; the idle then runs the work the click posted.
        find(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Returns only once the screen is finishing, which LoginActivity does on an ok answer, so
        // bad credentials end in a timeout.
        await(login::isFinishing);
    }
}
