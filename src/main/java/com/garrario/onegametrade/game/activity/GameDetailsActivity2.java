/*
 * Shows one game's details, loaded by whichever of unid, cid or scid the launcher put in the
 * intent, and drives the flows for claiming an account, buying, taking cards and taking platform
 * coupons. initData reads the extras, loadData requests the game info, and initView registers one
 * LiveObserver per result type; each observer acts only when the result's getNum() tag matches, so
 * several observers of the same type can share the presenter. A successful tag-1 result creates
 * the GameDetailsHelp2 that renders the content, returns a lifecycle listener and holds the data
 * that later clicks and popups read. Fields such as cardTime, selectedCardid and selecteCouponId
 * are set before a request so its later response or account popup can use them.
 */
package com.garrario.onegametrade.game.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.garrario.onegametrade.R;
import com.garrario.onegametrade.base.BaseTitleActivity;
import com.garrario.onegametrade.coupon.CouponCenterActivity;
import com.garrario.onegametrade.event.LiveDataBus;
import com.garrario.onegametrade.event.LoginEvent;
import com.garrario.onegametrade.game.bean.AccountBean;
import com.garrario.onegametrade.game.bean.CardgetBean;
import com.garrario.onegametrade.game.bean.GameDetailsBean;
import com.garrario.onegametrade.game.bean.GameFlBean;
import com.garrario.onegametrade.game.bean.PlatCouponBean;
import com.garrario.onegametrade.game.help.GameDetailsHelp2;
import com.garrario.onegametrade.game.pop.CardInfoPop;
import com.garrario.onegametrade.game.pop.CardPop;
import com.garrario.onegametrade.game.pop.CardTipPop;
import com.garrario.onegametrade.game.pop.ConfirmUsernumgetPop;
import com.garrario.onegametrade.game.pop.DownloadGameTipPop;
import com.garrario.onegametrade.game.pop.GameDetailsCouponListPop;
import com.garrario.onegametrade.game.pop.UserNumgetErrPop;
import com.garrario.onegametrade.game.pop.UserNumgetPop;
import com.garrario.onegametrade.game.presenter.GameDetailsPresenter;
import com.garrario.onegametrade.home.coupon.CouponReceivedPop;
import com.garrario.onegametrade.home.coupon.CouponSelecteAccount2Pop;
import com.garrario.onegametrade.http.BaseResult;
import com.garrario.onegametrade.kefu.H5Activity;
import com.garrario.onegametrade.lifecycle.LiveObserver;
import com.garrario.onegametrade.login.activity.LoginActivity;
import com.garrario.onegametrade.main.Mainactivity;
import com.garrario.onegametrade.me.bean.CouponBean;
import com.garrario.onegametrade.me.bean.MyUsernumBean;
import com.garrario.onegametrade.task.pop.SelecteNoAccountPop;
import com.garrario.onegametrade.utils.MMkvUtils;
import com.garrario.onegametrade.view.round.RoundTextView;
import com.lxj.xpopup.XPopup;

import java.util.List;

/**
 *
 * 游戏详情
 */

public class GameDetailsActivity2 extends BaseTitleActivity<GameDetailsPresenter> {

    /**
     * Container the helper fills with the game detail views once tag-1 data arrives.
     */
    private LinearLayout linContent;
    private NestedScrollView scrollView;


    /**
     * Game identifiers read from the intent in initData; each launcher sets only one of them, so
     * the others stay null when all three go to gameinfo and unid and cid go to usernumget.
     */
    private String unid,cid,scid;

    /**
     * Opens details by unid; the extra key is "unid" although the parameter is named uid.
     */
    public static void toActivityForUid(Context mContext,String uid){

        Intent intent = new Intent(mContext,GameDetailsActivity2.class);

        intent.putExtra("unid",uid);

        mContext.startActivity(intent);
    }
    /**
     * Opens details by cid with no type extra, so the coupon list is not fetched automatically
     * after loading.
     */
    public static void toActivityForCid(Context mContext,String cid){

        Intent intent = new Intent(mContext,GameDetailsActivity2.class);

        intent.putExtra("cid",cid);

        mContext.startActivity(intent);
    }

    /**
     * Opens by cid and also passes a type; a type of "coupon" makes the tag-1 handler request the
     * platform coupon list right after the details load.
     */
    public static void toActivityForCid(Context mContext,String cid,String type){

        Intent intent = new Intent(mContext,GameDetailsActivity2.class);

        intent.putExtra("cid",cid);
        intent.putExtra("type",type);

        mContext.startActivity(intent);
    }


    public static void toActivityForScid(Context mContext,String scid){

        Intent intent = new Intent(mContext,GameDetailsActivity2.class);

        intent.putExtra("scid",scid);

        mContext.startActivity(intent);
    }

    /**
     * Null until the first successful tag-1 result; the click callbacks and most observers read
     * the game data through it, so they do nothing useful before the details have loaded.
     */
    private GameDetailsHelp2 help;
    /**
     * Returned by help.setView; the lifecycle overrides forward pause, destroy and back press to
     * it and skip it while it is still null.
     */
    private GameDetailsHelp2.OnLifecycleListener onLifecycleListener;

    /**
     * Callbacks the helper fires from the views it builds; each reads help's data and turns the
     * click into a presenter request or a popup.
     */
    private GameDetailsHelp2.OnClickListener onClickListener = new GameDetailsHelp2.OnClickListener() {
        // Stores the card's time and id first, because the tag-2 handler shows cardTime in its
        // popup and the tag-11 account picker sends selectedCardid. For plat_id "3" it asks for
        // the account list through myUsernum3 instead of requesting the card directly; otherwise
        // it requests the card at once with an empty account argument and the game's cid.
        @Override
        public void getCard(String cardTime,String cardId) {
            GameDetailsActivity2.this.cardTime = cardTime;
            GameDetailsActivity2.this.selectedCardid = cardId;

            if (help.getData()!=null){
                if ("3".equals(help.getData().getGameinfo().getPlat_id())){
                    mPersenter.myUsernum3();
                }else {
                    mPersenter.getCard(cardId,"",help.getData().getGameinfo().getCid());
                }
            }
        }

        // Asks for the account list through myUsernum2 only when help, its data and a non-empty
        // gameinfo cid all exist; in every other case the click does nothing.
        @Override
        public void getAllCard() {
            if (help==null){

            }else {
                if (help.getData()==null){

                }else {
                    if (TextUtils.isEmpty(help.getData().getGameinfo().getCid())){

                    }else {
                        mPersenter.myUsernum2();
                    }
                }
            }
        }

        @Override
        public void showCardTip() {
            new XPopup.Builder(mContext).asCustom(new CardTipPop(mContext)).show();
        }

        @Override
        public void showCardInfo(String msg) {
            new XPopup.Builder(mContext).asCustom(new CardInfoPop(mContext,msg)).show();
        }

        // Uses the cid from flinfo, not gameinfo, to load the platform coupons;
        // List<PlatCouponBean> results tagged 5 open the list popup.
        @Override
        public void getPlatCouponList() {
            if (help==null){

            }else if (help.getData()==null){

            }else {
                mPersenter.getPlatCouponList(help.getData().getFlinfo().getCid());
            }
        }
    };


    @Override
    public GameDetailsPresenter getPersenter() {
        return new GameDetailsPresenter(mActivity);
    }

    /**
     * Finds the views and registers one observer per result type; every branch checks getNum(), so
     * results of other requests that share the same generic type are ignored.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        linContent = findViewById(R.id.lin_content);
        scrollView = findViewById(R.id.scrollView);
        mTvPay = findViewById(R.id.tv_pay);

        mPersenter.observe(new LiveObserver<GameDetailsBean>() {
            @Override
            public void onSuccess(BaseResult<GameDetailsBean> data) {
                // Tag 1 carries the game details; a failed result switches the screen to its
                // failure state.
                if (data.getNum() == 1){
                    if (data.isOk()){
                        loadSuccess();

                        // A new helper is built on each successful tag-1 result, and setView both
                        // fills linContent and returns the lifecycle listener, replacing any
                        // earlier one.
                        help = new GameDetailsHelp2();
                        onLifecycleListener =help.setView(linContent,mActivity,data.getData(),onClickListener);
                        if (data!=null){
                         // Label by type: 2 gets the purchase label, matching userNumget sending
                         // type 2 to BuyOrderActivity; 3 gets the claim-and-draw label; any other
                         // type gets the free-claim label.
                         if (data.getData().getType()== 2){
                             mTvPay.setText("立即购买");
                         }else  if (data.getData().getType()==3){
                             mTvPay.setText("领号抽券");
                         }else {
                             mTvPay.setText("免费领号");
                         }
                        }

                        // With type "coupon" from the launcher, the coupon list is requested at
                        // once, using the same flinfo cid as the getPlatCouponList callback.
                        if (!TextUtils.isEmpty(type)){
                            if ("coupon".equals(type)){
                                if (help!=null){
                                    if (help.getData()!=null){
                                        if (help.getData().getFlinfo()!=null){
                                            mPersenter.getPlatCouponList(help.getData().getFlinfo().getCid());
                                        }
                                    }
                                }
                            }
                        }

                        if (data.getData()!=null){
                            if (data.getData().getUnkzinfo()!=null){
                                // Status "3" in unkzinfo marks the account as already taken: the
                                // button is disabled, grayed and relabeled, overriding the type
                                // label set above. Any other status re-enables it with the
                                // gradient colors; without unkzinfo the button keeps the type
                                // label and its layout state.
                                if ("3".equals(data.getData().getUnkzinfo().getStatus())){
                                   mTvPay.setEnabled(false);
                                    mTvPay.setBackgroungColor(ResCompat.getColor(R.color.c_9c));
                                    mTvPay.setText("已被领取");

                                }else {
                                    mTvPay.setEnabled(true);
                                    mTvPay.setGraColor(ResCompat.getColor(R.color.cFF6C79),ResCompat.getColor(R.color.cFF3748));
                                }
                            }
                        }

                    }else {
                        loadFailure();

                    }
                }
            }
        });

        // Tag 2 is a fetched card: it is shown with the cardTime stored when the click started, or
        // the server message is toasted.
        mPersenter.observe(new LiveObserver<CardgetBean>() {
            @Override
            public void onSuccess(BaseResult<CardgetBean> data) {
                if (data.getNum() == 2){
                    if (data.isOk()){

                        new XPopup.Builder(mContext).asCustom(new CardPop(mContext,cardTime,data.getData().getCard())).show();

                    }else {
                        ToastUtils.show(data.getMsg());
                    }
                }
            }
        });


        mPersenter.observe(new LiveObserver<AccountBean>() {
            @Override
            public void onSuccess(BaseResult<AccountBean> data) {
                // Tag 3 is the result of claiming an account through usernumget.
                if (data.getNum() == 3){
                    if (data.isOk()){
                        // fu is true only for type 3 games on plat_id "3", and typeFour flags type
                        // 4; both go to UserNumgetPop in mode 1 along with the claimed username
                        // and password.
                        boolean fu = false;
                        if (help.getData().getType()==3&&"3".equals(help.getData().getGameinfo().getPlat_id())){
                            fu=true;
                        }
                        boolean typeFour = help.getData().getType()==4;

                        new XPopup.Builder(mContext).asCustom(new UserNumgetPop (mContext,1,help.getGamename(),data.getData().getUsername(),data.getData().getPassword(),fu,typeFour,new UserNumgetPop.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming on a type 3 game requests the platform coupon card
                                // for the claimed unid; any other type opens the coupon center.
                                if (help.getData().getType()==3){
                                    mPersenter.getPlatCouponCard(data.getData().getUnid());
                                }else {
                                    CouponCenterActivity.toActivity(mContext);
                                }
                            }

                            @Override
                            public void onTofl() {

                            }
                        })).show();

                    }else {
                        // Failure states: "ok1" shows the same popup in mode 2 with blank
                        // credentials and no listener, "err1" offers to open Mainactivity with
                        // position "2", and any other state toasts the message.
                        if (data.getState().equals("ok1")){
                            new XPopup.Builder(mContext).asCustom(new UserNumgetPop(mContext,2,help.getGamename(),"","",false,false,null)).show();
                        }else if(data.getState().equals("err1")){
                            new XPopup.Builder(mContext).asCustom(new UserNumgetErrPop(mContext,new UserNumgetErrPop.OnConfirmListener(){

                                @Override
                                public void onConfirm() {
                                 Intent intent = new Intent(mContext,Mainactivity.class);
                                 intent.putExtra("position","2");
                                 startActivity(intent);
                                }
                            })).show();

                        }else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                }
            }
        });
        // Tag 4 lists coupons received; on success it posts a LoginEvent on the "login" bus
        // channel, so observers of that channel are notified, before showing the coupons.
        mPersenter.observe(new LiveObserver<List<CouponBean>>() {
            @Override
            public void onSuccess(BaseResult<List<CouponBean>> data) {
                    if (data.getNum() == 4){
                        if (data.isOk()){
                            LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN,false));

                            new XPopup.Builder(mContext).asCustom(new CouponReceivedPop(mContext,data.getData())).show();

                        }else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

            }
        });


        // Tag 5 is the platform coupon list. Picking a coupon stores its id in selecteCouponId and
        // asks for the user's accounts with myUsernum; the tag-6 handler later sends that id with
        // the picked account.
        mPersenter.observe(new LiveObserver<List<PlatCouponBean>>() {
            @Override
            public void onSuccess(BaseResult<List<PlatCouponBean>> data) {
                if (data.getNum() == 5){
                    if (data.isOk()){
                        new XPopup.Builder(mContext).asCustom(new GameDetailsCouponListPop(mContext,data.getData(),new GameDetailsCouponListPop.OnSelecteAccountListener() {
                            @Override
                            public void showSelecteAccount(String cid) {
                                selecteCouponId = cid;

                                mPersenter.myUsernum();
                            }
                        })).show();
                    }
                }
            }
        });

        // Tags 6 and 7 are both handled by this observer.
        mPersenter.observe(new LiveObserver<List<MyUsernumBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MyUsernumBean>> data) {
                if (data.getNum() == 6){
                    if (data.isOk()){
                        // The message, not only isOk, picks the path: "ok" shows the account
                        // picker, "ok1" calls indexMore2, any other text is toasted as a data
                        // error. A failed result is ignored.
                        if ("ok".equals(data.getMsg())){
                            new XPopup.Builder(mContext).asCustom(new CouponSelecteAccount2Pop(mContext,data.getData(),new CouponSelecteAccount2Pop.OnConfirmListener() {
                                @Override
                                public void onConfirm(String uid) {
                                  // With no coupon chosen, picking an account sends nothing.
                                  if (!TextUtils.isEmpty(selecteCouponId)){
                                      mPersenter.getPlatCoupon(selecteCouponId,uid);
                                  }

                                }
                            })).show();
                        }else if ("ok1".equals(data.getMsg())){
                            mPersenter.indexMore2();
                        }else {
                            ToastUtils.show("数据错误");
                        }

                    }else {

                    }
                }else if (data.getNum() == 7){
                    // Tag 7 only reports the outcome of taking a coupon, as a toast.
                    if (data.isOk()){
                        ToastUtils.show("领取成功");
                    }else {
                        ToastUtils.show(data.getMsg());
                    }
                }
            }
        });
        // Tag 8 is a list of games, shown only when non-empty; the popup opens the full list
        // screen or a new details screen for the chosen cid.
        mPersenter.observe(new LiveObserver<List<GameFlBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameFlBean>> data) {
                if (data.getNum() == 8){
                    if (data.isOk()){
                        if (data.getData()!=null&&data.getData().size()>0){
                            new XPopup.Builder(mContext).asCustom(new SelecteNoAccountPop(mContext,data.getData(),new SelecteNoAccountPop.OnClickListener() {
                                @Override
                                public void onMoreAccount() {
                                    GameFlListActivity.toActivity(mContext);
                                }

                                @Override
                                public void onToGameDetails(String cid) {
                                    GameDetailsActivity2.toActivityForCid(mContext,cid);
                                }
                            })).show();
                        }
                    }
                }
            }
        });

        // Tag 9 uses a raw LiveObserver, so a result of any type reaches it; it only toasts
        // success or the server message.
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult data) {
                if (data.getNum() == 9){
                    if (data.isOk()){
                        ToastUtils.show("领取成功");
                    }else {
                        ToastUtils.show(data.getMsg());
                    }
                }
            }
        });


        // Tag 10 follows the same ok, ok1 and error rule as tag 6; the picked account id and the
        // game's cid go to getcardyj.
        mPersenter.observe(new LiveObserver<List<MyUsernumBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MyUsernumBean>> data) {
                if (data.getNum() == 10) {

                    if (data.isOk()) {
                        if ("ok".equals(data.getMsg())){
                            new XPopup.Builder(mContext).asCustom(new CouponSelecteAccount2Pop(mContext,data.getData(), new CouponSelecteAccount2Pop.OnConfirmListener() {
                                @Override
                                public void onConfirm(String id) {
                                    mPersenter.getcardyj(id,help.getData().getGameinfo().getCid());
                                }
                            })).show();
                        }else if ("ok1".equals(data.getMsg())){
                            mPersenter.indexMore2();
                        }else {
                            ToastUtils.show("数据错误");
                        }
                    }
                }
            }
        });

        // Tag 11 mirrors tag 10 but calls getCard with the card id stored by the getCard callback
        // plus the picked account id.
        mPersenter.observe(new LiveObserver<List<MyUsernumBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MyUsernumBean>> data) {
                if (data.getNum() == 11) {

                    if (data.isOk()) {
                        if ("ok".equals(data.getMsg())){
                            new XPopup.Builder(mContext).asCustom(new CouponSelecteAccount2Pop(mContext,data.getData(), new CouponSelecteAccount2Pop.OnConfirmListener() {
                                @Override
                                public void onConfirm(String id) {
                                    mPersenter.getCard(selectedCardid,id,help.getData().getGameinfo().getCid());
                                }
                            })).show();
                        }else if ("ok1".equals(data.getMsg())){
                            mPersenter.indexMore2();
                        }else {
                            ToastUtils.show("数据错误");
                        }
                    }
                }
            }
        });

    }

    /**
     * Reads the launcher extras; any extra not supplied stays null.
     */
    @Override
    public void initData() {
        if (getIntent()!=null){
            unid = getIntent().getStringExtra("unid");
            cid = getIntent().getStringExtra("cid");
            scid = getIntent().getStringExtra("scid");
            type = getIntent().getStringExtra("type");
        }

    }

    /**
     * Shows the loading state, then requests the details with whichever ids were supplied; the
     * tag-1 handler ends it with loadSuccess or loadFailure.
     */
    @Override
    public void loadData() {
        statLoad();
        mPersenter.gameinfo(unid,cid,scid);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_game_details2;
    }

    @Override
    public String getTitleName() {
        return "详情";
    }

    /**
     * Forwarded after the base onPause; nothing is forwarded before the first details load.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (onLifecycleListener != null) {
            onLifecycleListener.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onLifecycleListener != null) {
            onLifecycleListener.onDestroy();
        }
    }

    /**
     * The listener is told before super handles the back press, which can finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (onLifecycleListener != null) {
            onLifecycleListener.onBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * Bottom action button; its label, colors and enabled state are set by the tag-1 handler.
     */
    private RoundTextView mTvPay;

    /**
     * Set by the getCard callback before its request and read later by the tag-2 popup and the
     * tag-11 account picker.
     */
    private String cardTime,selectedCardid;

    /**
     * Launcher extra; only "coupon" changes behavior.
     */
    private String type;

    /**
     * Coupon id chosen in the tag-5 list and read by the tag-6 account picker.
     */
    public String selecteCouponId;

    /**
     * Does nothing until details are loaded. A logged-out user is sent to login and the click ends
     * there; type 2 opens the order screen with the loaded data, and every other type claims an
     * account through usernumget with the intent's unid and cid.
     */
    public void userNumget(View view) {
        if (help!=null){
            if (help.getData()!=null){
                if (!MMkvUtils.isLogin()){
                    startActivity(LoginActivity.class);
                    return;
                }
                if (help.getData().getType()==2){
                    BuyOrderActivity.toActivity(mContext,help.getData());
                }else {
                    // A free game (free 1) or one with no need_integral is claimed at once.
                    // Otherwise the pop asks to spend need_integral first.
                    String integral = null;
                    if (help!=null){
                        if (help.getData().getFree()!=1){
                            integral = help.getData().getNeed_integral();
                        }
                        if (integral==null ){
                            mPersenter.usernumget(unid,cid);
                        }else {
                            new XPopup.Builder(mContext).asCustom(new ConfirmUsernumgetPop(mContext, integral,new ConfirmUsernumgetPop.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mPersenter.usernumget(unid,cid);
                                }
                            })).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the help center page in H5Activity.
     */
    public void toKefu(View view){
        H5Activity.ToActivity(mActivity, H5Url.kefu,"帮助中心");
    }



    /**
     * Without a download url it shows the game's download hint with a link to the help center;
     * with one it hands the url to whatever app handles ACTION_VIEW.
     */
    public void download(View view){
        if (help!=null){
            if (help.getData()!=null){
                if (TextUtils.isEmpty(help.getData().getGameinfo().getDownload_url())){
                    new XPopup.Builder(mContext).asCustom(new DownloadGameTipPop(mContext,help.getData().getGameinfo().getXiazaitishi(), new DownloadGameTipPop.OnToKefuListener() {
                        @Override
                        public void onKefu() {
                            H5Activity.ToActivity(mContext, H5Url.kefu,"帮助中心");
                        }
                    })).show();
                }else {
                    if (help.getData().getGameinfo()!=null){
                        Uri uri = Uri.parse(help.getData().getGameinfo().getDownload_url());
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            }
        }
    }

}
