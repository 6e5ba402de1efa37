/*
 * Drives SplashActivity under Robolectric from the manifest's launcher intent and checks the
 * agreement dialog and the start-up that accepting it triggers. The tests also check what later
 * launches read back from MMKV. Each test seeds its state through MMkvUtils or MMKV.defaultMMKV()
 * before launching: the agreement_yes flag, the cached isInit flag and the cached init JSON. That
 * state decides whether the dialog appears and which screen the splash leads to. AppSdk.initCount
 * and the AttrUtils flags record which start-up calls were made and how often.
 */
package com.garrario.onegametrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.onegametrade.base.AppSdk;
import com.garrario.onegametrade.base.AttrUtils;
import com.garrario.onegametrade.game.activity.GameDetailsActivity2;
import com.garrario.onegametrade.kefu.H5Activity;
import com.garrario.onegametrade.main.Mainactivity;
import com.garrario.onegametrade.main.SplashActivity;
import com.garrario.onegametrade.utils.ImageSaveUtil;
import com.garrario.onegametrade.utils.MMkvUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    /** The app's start: the manifest's launcher activity. */
    private static ActivityController<SplashActivity> launch() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // dialog or any posted work already exists when a test inspects it.
        return Robolectric.buildActivity(SplashActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garrario.onegametrade")).setup();
    }

    /** Also the README's start command: prints what the first screen shows. */
    @Test
    public void firstLaunchShowsAgreementWithItsTwoLinks() {
        launch();
        TextView content = dialog().findViewById(R.id.content);
        System.out.println("Splash screen shows the dialog: " + content.getText() + " [不同意] [同意]");
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The two clickable spans must cover exactly the bracketed agreement titles, brackets
        // included.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私协议》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[0].onClick(content);
        assertEquals(H5Url.APP_REGISTRATION_PROTOCOL, started(H5Activity.class).getStringExtra("url"));
        links[1].onClick(content);
        assertEquals("隐私协议", started(H5Activity.class).getStringExtra("title"));
    }

    @Test
    public void confirmRunsTheStartUpChainOnce() {
        ActivityController<SplashActivity> splash = launch();
        // Nothing is started before the user agrees.
        assertFalse(AttrUtils.started);
        click(dialog(), "同意");
        // Agreeing initialises the SDK exactly once and records the privacy status.
        assertEquals(1, AppSdk.initCount);
        assertTrue(AttrUtils.privacyStatus);
        await(splash.get()::isFinishing);
        assertNotNull(started(Mainactivity.class));
        // A successful start-up caches isInit, which the later launch below relies on.
        assertTrue(MMKV.defaultMMKV().decodeBool("isInit"));
        // Result 2's delayed opening is dropped with the splash.
        splash.destroy();
        // Advancing the main looper three seconds runs any delayed work still posted, so the null
        // check below shows the destroyed splash opened nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(started(Mainactivity.class));

        // With the agreement already stored, this launch skips the dialog. initCount staying at 1
        // shows the SDK is not initialised again in the same process.
        SplashActivity later = launch().get();
        assertNull(dialog());
        assertTrue(AttrUtils.started);
        assertEquals(1, AppSdk.initCount);
        await(later::isFinishing);
    }

    @Test
    public void failedInitIsNotCached() {
        MMkvUtils.encode("agreement_yes", true);
        // With tgid t9 the start-up is expected to fail, so isInit must stay false after the
        // splash finishes.
        IdUtils.setTgid("t9");
        await(launch().get()::isFinishing);
        assertFalse(MMKV.defaultMMKV().decodeBool("isInit"));
    }

    @Test
    public void cancelClosesAndStoresNothing() {
        SplashActivity splash = launch().get();
        click(dialog(), "不同意");
        assertTrue(splash.isFinishing());
        // Declining must not persist the agreement, which is why the next launch shows the dialog
        // again.
        assertFalse(MMkvUtils.decodeBool("agreement_yes"));
        launch();
        assertNotNull(dialog());
    }

    @Test
    public void cachedInitIsReadAndTheTemplateFallsBack() {
        MMkvUtils.encode("agreement_yes", true);
        MMKV.defaultMMKV().encode("isInit", true);
        // A cached init with type 2 keeps the splash open: it is still not finishing after one
        // second.
        MMKV.defaultMMKV().encode("init", "{\"status\":\"0\",\"type\":\"2\"}");
        SplashActivity stays = launch().get();
        pause(1000);
        assertFalse(stays.isFinishing());

        // Changing only type to 1 makes the splash finish and open Mainactivity instead.
        MMKV.defaultMMKV().encode("init", "{\"status\":\"0\",\"type\":\"1\"}");
        SplashActivity fallsBack = launch().get();
        await(fallsBack::isFinishing);
        assertNotNull(started(Mainactivity.class));
    }

    @Test
    public void splashImageIsSavedShownOnNextLaunchAndTapped() {
        MMkvUtils.encode("agreement_yes", true);
        SplashActivity first = launch().get();
        ImageView image = first.findViewById(R.id.iv_sp);
        // The first launch downloads and saves the splash image, so the test waits until both the
        // saved file and the shown drawable exist.
        await(() -> ImageSaveUtil.getSaveImg(first) != null && image.getDrawable() != null);

        SplashActivity next = launch().get();
        // No wait here: the next launch must show the saved image immediately, and tapping it
        // opens game details with cid 1.
        assertNotNull(((ImageView) next.findViewById(R.id.iv_sp)).getDrawable());
        next.findViewById(R.id.iv_sp).performClick();
        assertEquals("1", started(GameDetailsActivity2.class).getStringExtra("cid"));
    }
}
