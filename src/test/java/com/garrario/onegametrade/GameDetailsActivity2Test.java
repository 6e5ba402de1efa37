/*
 * Drives GameDetailsActivity2 the way the app does: a Mainactivity is built, a launcher starts the
 * details screen from it, and the started intent is replayed into a new controller. Tests then tap
 * by visible text and wait on the pops and toasts that the server's answers cause.
 */
package com.garrario.onegametrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.garrario.library.utils.H5Url;
import com.garrario.onegametrade.coupon.CouponCenterActivity;
import com.garrario.onegametrade.game.activity.BuyOrderActivity;
import com.garrario.onegametrade.game.activity.GameDetailsActivity2;
import com.garrario.onegametrade.game.activity.GameFlListActivity;
import com.garrario.onegametrade.kefu.H5Activity;
import com.garrario.onegametrade.login.activity.LoginActivity;
import com.garrario.onegametrade.main.Mainactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.function.BiConsumer;

/** Each test's claims are its own users' on the run's one stub server. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivity2Test extends AppTest {
    /**
     * Both are reset by every open; root is the decor view of the latest details screen.
     */
    private ActivityController<GameDetailsActivity2> details;
    private View root;

    private void open(BiConsumer<Activity, String> launcher, String id) {
        launcher.accept(Robolectric.buildActivity(Mainactivity.class).setup().get(), id);
        // started skips any other intents that earlier steps queued, so the launch just made is
        // found.
        details = Robolectric.buildActivity(GameDetailsActivity2.class, started(GameDetailsActivity2.class)).setup();
        root = details.get().getWindow().getDecorView();
        // Loading is over when the content has children or the failure text shows; either way open
        // returns.
        await(() -> ((LinearLayout) root.findViewById(R.id.lin_content)).getChildCount() > 0 || find(root, "加载失败") != null);
    }

    private void open(String cid) {
        open(GameDetailsActivity2::toActivityForCid, cid);
    }

    private TextView pay() {
        return root.findViewById(R.id.tv_pay);
    }

    /** Waits for a pop that shows text, then taps the pop's view that starts with tap. */
    private void inPop(String text, String tap) {
        await(() -> dialog() != null && find(dialog(), text) != null);
        // Passing null for tap only waits for the pop and leaves it open.
        if (tap != null) {
            click(dialog(), tap);
        }
    }

    private void toast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loadFillsDetailsAndTheVideoFollowsTheScreen() {
        open("1");
        assertNotNull(find(root, "剑影江湖"));
        assertNotNull(find(root, "新手礼包  2026-12-31"));
        assertEquals("领号抽券", pay().getText().toString());
        // Takes the video as the content's second child; pausing the controller must pause it, and
        // back must stop it.
        VideoView video = (VideoView) ((LinearLayout) root.findViewById(R.id.lin_content)).getChildAt(1);
        details.pause();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        details.get().onBackPressed();
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void loadBranches() {
        // Cid 99 loads the failure text; tapping it shows loading, then the failure again.
        open("99");
        click(root, "加载失败");
        assertNotNull(find(root, "加载中"));
        await(() -> find(root, "加载失败") != null);

        open(GameDetailsActivity2::toActivityForUid, "u14");
        assertEquals("已被领取", pay().getText().toString());
        assertFalse(pay().isEnabled());
        open("3");
        assertEquals("立即购买", pay().getText().toString());
        // The third launcher argument "coupon" makes the page open with a coupon pop.
        open((activity, cid) -> GameDetailsActivity2.toActivityForCid(activity, cid, "coupon"), "2");
        inPop("满20减5", null);
    }

    @Test
    public void claimOnType3DrawsCouponsForTheAccount() {
        // For player2 on cid 1, the flow is the cost pop, then the account pop, then the coupons
        // drawn for that account.
        login("player2", "123456");
        open("1");
        pay().performClick();
        inPop("领取将消耗10积分", "确定");
        inPop("游戏：剑影江湖\n账号：jy00", "确定");
        inPop("获得优惠券：\n满10减2\n满50减10", null);
    }

    @Test
    public void claimBranchesAndRefusals() {
        open("1");
        pay().performClick();
        assertNotNull(started(LoginActivity.class));

        login("player4", "123456");
        open("1");
        pay().performClick();
        inPop("领取将消耗10积分", "确定");
        // player4 lacks integral, and the pop's button leads back to Mainactivity with position
        // "2".
        inPop("积分不足", "去赚积分");
        assertEquals("2", started(Mainactivity.class).getStringExtra("position"));

        login("player3", "123456");
        open("2");
        pay().performClick();
        // Cid 2 hands over an account and password, then leads to CouponCenterActivity; a second
        // claim is refused as used up.
        inPop("游戏：三国策\n账号：sg001\n密码：pw21", "确定");
        assertNotNull(started(CouponCenterActivity.class));
        pay().performClick();
        inPop("三国策的账号已领完", null);

        open("3");
        pay().performClick();
        assertNotNull(started(BuyOrderActivity.class));
    }

    @Test
    public void giftCardsOneByOneAndAll() {
        login("player4", "123456");
        open("1");
        click(root, "领取");
        // Choosing the account gives the card code once; a second try on the same account is
        // refused by toast.
        inPop("选择账号", "剑影江湖：jy004");
        inPop("礼包码：JY-A", null);
        click(root, "领取");
        inPop("选择账号", "剑影江湖：jy004");
        toast("已领取过该礼包");

        open("2");
        click(root, "领取");
        inPop("礼包码：SG-B1\n有效期：2027-01-31", "确定");
        click(root, "一键领取");
        inPop("选择账号", "剑影江湖：jy004");
        toast("领取成功");
        // Logging in again swaps the stored user while the same details screen stays open; the tap
        // reads the new user, and player3 finds the cards gone.
        login("player3", "123456");
        click(root, "领取");
        toast("礼包已领完");

        // player1 has no account, so both taps get the no-account pop: a game choice opens its
        // details with cid "1", and 更多 opens GameFlListActivity.
        login("player1", "123456");
        click(root, "一键领取");
        inPop("您还没有游戏账号", "剑影江湖");
        assertEquals("1", started(GameDetailsActivity2.class).getStringExtra("cid"));
        click(root, "一键领取");
        inPop("您还没有游戏账号", "更多");
        assertNotNull(started(GameFlListActivity.class));
    }

    @Test
    public void cardTipAndCardInfoShowTheirText() {
        open("1");
        click(root, "领取说明");
        inPop("每个礼包每位用户限领一次", "确定");
        click(root, "礼包详情");
        inPop("元宝x100", null);
    }

    @Test
    public void platformCouponsForAnAccountOnce() {
        login("player4", "123456");
        open("1");
        // The same coupon on the same account twice: the first attempt succeeds and the second is
        // refused.
        for (String answer : new String[]{"领取成功", "该账号已领取过此优惠券"}) {
            click(root, "优惠券");
            inPop("满10减2", "满10减2");
            inPop("选择账号", "剑影江湖：jy004");
            toast(answer);
        }
        // Without an account, the coupon leads to the no-account pop instead of the account
        // choice.
        login("player1", "123456");
        click(root, "优惠券");
        inPop("满10减2", "满10减2");
        inPop("您还没有游戏账号", null);
    }

    @Test
    public void helpAndDownload() {
        open("2");
        click(root, "客服");
        assertEquals(H5Url.kefu, started(H5Activity.class).getStringExtra("url"));
        click(root, "下载");
        // For cid 2, download shows a pop whose button opens the same kefu page.
        inPop("请联系客服获取下载地址", "联系客服");
        assertEquals(H5Url.kefu, started(H5Activity.class).getStringExtra("url"));

        open("1");
        click(root, "下载");
        // For cid 1, download starts an ACTION_VIEW on H5Url.HOST plus download/1.apk, taken
        // straight off the queue.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW + " " + H5Url.HOST + "download/1.apk", view.getAction() + " " + view.getDataString());
    }
}
