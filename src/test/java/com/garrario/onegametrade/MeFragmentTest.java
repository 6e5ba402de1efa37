/*
 * Builds Mainactivity, which hosts the me tab in its content view, and checks that tab through its
 * view ids. The tests cover the logged-out and logged-in profile, taps that open screens with
 * their extras, the cache row, the kept switch and login refusals. Some tests set the stores first
 * (MMkvUtils, the cache folder) or read them afterwards (MMKV, IdUtils) to tie the screen to its
 * data.
 */
package com.garrario.onegametrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ResCompat;
import com.garrario.onegametrade.home.activity.MessageActivity;
import com.garrario.onegametrade.kefu.H5Activity;
import com.garrario.onegametrade.login.activity.LoginActivity;
import com.garrario.onegametrade.main.Mainactivity;
import com.garrario.onegametrade.me.activity.BalanceDetailsActivity;
import com.garrario.onegametrade.me.activity.MyCardActivity;
import com.garrario.onegametrade.me.activity.MyCouponActivity;
import com.garrario.onegametrade.me.activity.MyOrderActivity;
import com.garrario.onegametrade.me.activity.MyUserNumActivity;
import com.garrario.onegametrade.me.activity.UserCenterActivity;
import com.garrario.onegametrade.task.IntegralDetailedActivity;
import com.garrario.onegametrade.utils.MMkvUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The "me" tab as Mainactivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends AppTest {
    private ActivityController<Mainactivity> main;

    /**
     * Searches the whole activity, so ids inside the hosted fragment resolve too.
     */
    private View view(int id) {
        return main.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int icon() {
        // Gives the resource id the shown drawable was loaded from, so the logged-in and
        // logged-out icons compare as ints.
        return shadowOf(((ImageView) view(R.id.iv_user)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void profileFollowsLoginAndTheFreshUserCenter() {
        main = Robolectric.buildActivity(Mainactivity.class).setup();
        assertEquals(R.mipmap.icon_user_logout, icon());
        // Logged out, the five texts join into the name prompt, the not-logged-in line and three
        // zeros.
        assertEquals("登录/注册您还未进行登录000", text(R.id.tv_user_name) + text(R.id.tv_user_phone)
                + text(R.id.tv_wallet) + text(R.id.tv_integral) + text(R.id.tv_coupon));
        view(R.id.lin_user).performClick();
        assertNotNull(started(LoginActivity.class));

        login("player1", "123456");
        // The login alone, without a resume, already sets the tgid and the name on the open tab.
        assertEquals("t1001", IdUtils.getTgid());
        assertEquals("player1", text(R.id.tv_user_name));
        assertEquals(R.mipmap.icon_user_login, icon());
        // After pause and resume the tab shows fresh centre values; waiting on integral "100"
        // covers the server's reply.
        main.pause().resume();
        await(() -> text(R.id.tv_integral).equals("100"));
        assertEquals("手机：13800000001 12.50 0", text(R.id.tv_user_phone) + " " + text(R.id.tv_wallet) + " " + text(R.id.tv_coupon));
        view(R.id.lin_user).performClick();
        // Logged in, the same row opens UserCenterActivity instead of LoginActivity.
        assertNotNull(started(UserCenterActivity.class));
        view(R.id.tv_yq).performClick();
        H5Activity invite = Robolectric.buildActivity(H5Activity.class, started(H5Activity.class)).setup().get();
        // The invite link carries the logged-in tgid, here t1001.
        assertEquals(H5Url.share + "?tgid=t1001", shadowOf((WebView) invite.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void fufeiSwitchHidesOrdersAndTitleBarColoursOnScroll() {
        // Saved before the activity is built, so the tab reads "2" when it lays out and hides the
        // orders row.
        MMkvUtils.saveFufeiSwite("2");
        main = Robolectric.buildActivity(Mainactivity.class).setup();
        assertEquals(View.GONE, view(R.id.lin_order).getVisibility());
        assertEquals("版本号：3.5.6", text(R.id.tv_version_name));
        ((NestedScrollView) view(R.id.scrollView)).scrollTo(0, 300);
        // Scrolling 300 down gives the title bar a solid bottom_select_color background.
        assertEquals(ResCompat.getColor(R.color.bottom_select_color), ((ColorDrawable) view(R.id.lin_title_bar).getBackground()).getColor());
    }

    @Test
    public void tapsOpenTheirScreens() {
        main = Robolectric.buildActivity(Mainactivity.class).setup();
        // Each row holds a view id, the expected url extra and the expected title extra.
        Object[][] pages = {{R.id.iv_kefu, H5Url.kefu, "帮助中心"}, {R.id.tv_about_me, H5Url.about, "关于我们"},
                {R.id.tv_user_agreement, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议"},
                {R.id.tv_priv_agreement, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议"}, {R.id.tv_yq, H5Url.share, "邀请好友"}};
        for (Object[] page : pages) {
            view((int) page[0]).performClick();
            android.content.Intent intent = started(H5Activity.class);
            assertEquals(page[1] + " " + page[2], intent.getStringExtra("url") + " " + intent.getStringExtra("title"));
        }
        Object[][] screens = {{R.id.tv_msg, MessageActivity.class}, {R.id.tv_account, MyUserNumActivity.class},
                {R.id.tv_gift, MyCardActivity.class}, {R.id.lin_coupon, MyCouponActivity.class},
                {R.id.lin_balance, BalanceDetailsActivity.class}, {R.id.lin_jf, IntegralDetailedActivity.class}};
        for (Object[] screen : screens) {
            view((int) screen[0]).performClick();
            assertNotNull(started((Class<?>) screen[1]));
        }
        // Pairs of view id and index extra; the last two entries map to 3 and 2, not in order.
        int[][] orders = {{R.id.tv_order_all, 0}, {R.id.tv_order_cl, 1}, {R.id.tv_order_wc, 3}, {R.id.tv_order_th, 2}};
        for (int[] order : orders) {
            view(order[0]).performClick();
            // The -1 default turns a missing extra into a failed assertion.
            assertEquals(order[1], started(MyOrderActivity.class).getIntExtra("index", -1));
        }
    }

    @Test
    public void clearCacheAsksFirst() throws Exception {
        // Writes 2048 zero bytes into the cache dir, which DataCleanManager's format shows as 2048
        // / 1024.0 = "2.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached");
        Files.write(cached.toPath(), new byte[2048]);
        main = Robolectric.buildActivity(Mainactivity.class).setup();
        assertEquals("2.00KB", text(R.id.cache_data));
        view(R.id.lin_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pause(10);
        assertTrue(cached.exists());
        view(R.id.lin_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pause(10);
        // Positive clears both caches, the row reads "0B" again, and a toast confirms.
        assertFalse(cached.exists());
        assertEquals("0B", text(R.id.cache_data));
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchIsKeptAndRestored() {
        main = Robolectric.buildActivity(Mainactivity.class).setup();
        view(R.id.sw).performClick();
        // A tap writes "swOpen" true to MMKV, and a second, fresh activity reads it back into the
        // checked state.
        assertTrue(MMKV.defaultMMKV().decodeBool("swOpen"));
        main = Robolectric.buildActivity(Mainactivity.class).setup();
        assertTrue(((Switch) view(R.id.sw)).isChecked());
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("player1");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the second await cannot pass on the first toast.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_account)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Neither refusal stored a user.
        assertFalse(MMkvUtils.isLogin());
    }
}
