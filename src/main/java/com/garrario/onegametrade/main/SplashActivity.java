/*
 * Runs the launch screen. Once the agreement is accepted, it gets an init payload from local
 * storage or from the presenter, then either opens the template screen by reflection or starts the
 * app-init request, which ends by opening Mainactivity. loadData starts the chain through
 * marketInit, showDialog and init, and control picks the branch. Presenter results come back
 * through four LiveObservers, and each one acts only on the number tagged on the result (1, 2, 3
 * or 4), so they can share one presenter. A saved splash image is shown at once, and tapping it
 * forwards the cached sp entry as JSON to AppJumpAction.
 */
package com.garrario.onegametrade.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ILog;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.garrario.onegametrade.R;
import com.garrario.onegametrade.base.AppConfig;
import com.garrario.onegametrade.base.AppSdk;
import com.garrario.onegametrade.base.AttrUtils;
import com.garrario.onegametrade.base.BaseActivity;
import com.garrario.onegametrade.base.BaseApplication;
import com.garrario.onegametrade.game.bean.GenerBean;
import com.garrario.onegametrade.http.BaseResult;
import com.garrario.onegametrade.kefu.AppJumpAction;
import com.garrario.onegametrade.kefu.H5Activity;
import com.garrario.onegametrade.lifecycle.LiveObserver;
import com.garrario.onegametrade.main.bean.AppInitBean;
import com.garrario.onegametrade.main.bean.InitBean;
import com.garrario.onegametrade.utils.ImageSaveUtil;
import com.garrario.onegametrade.utils.MMkvUtils;
import com.garrario.onegametrade.view.dlg.CustomDialog;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class SplashActivity extends BaseActivity<SplashPersenter> {
    /**
     * Instance of the inner Handler subclass below, not plain android.os.Handler; it is created in
     * initView before the observer that posts to it, and cleared in onDestroy.
     */
    private Handler handler;
    private ImageView ivSp;
    /**
     * Splash promotion entry read from storage in initView; it stays null when nothing was cached,
     * and the image click then does nothing.
     */
    private AppInitBean.SpList spData;

    @Override
    public SplashPersenter getPersenter() {
        return new SplashPersenter(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Attribution tracking starts only once the SDK has been initialised or the user accepted
        // the agreement on an earlier run, since the flag is written in marketInit's confirm
        // callback.
        if (BaseApplication.isInitSdk || MMkvUtils.decodeBool("isAgreeAgreement")) {
            AttrUtils.start();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ILog.d("TIME_STAMP","App 初始化耗时：" + (System.currentTimeMillis() - AppConfig.TIME_STAMP) + "ms");

        if (MMkvUtils.isLogin()) {
            IdUtils.setTgid(MMkvUtils.getUserInfo().getTgid());
        }

        ivSp = findViewById(R.id.iv_sp);

        spData = MMkvUtils.getSp();
        ivSp.setOnClickListener(view -> {
            if (spData != null) {
                new AppJumpAction(mActivity).jumpAction(new Gson().toJson(spData));
            }
        });

        // A previously downloaded splash image, if one was saved, is shown straight away; a new
        // image from app init is normally only written to storage, so it appears on a later
        // launch.
        String filePath = ImageSaveUtil.getSaveImg(mContext);
        if (!TextUtils.isEmpty(filePath)) {
            Uri imageUri = Uri.fromFile(new File(filePath));
            ivSp.setImageURI(imageUri);
        }

        // Has to exist before the result-2 observer below can fire, because that observer posts
        // message 1 to it.
        handler = new Handler();

        mPersenter.observe(new LiveObserver<InitBean>() {
            @Override
            public void onSuccess(BaseResult<InitBean> bean) {
                // Only results tagged 1 are handled here. control() also runs when the result is
                // not ok, with whatever data it carries, and a null payload falls through to
                // appInit().
                if (bean.getNum() == 1) {
                    // A successful init payload and the "isInit" flag are cached, so init() on
                    // later launches reads them instead of calling marketInit() again.
                    if (bean.isOk()) {
                        MMKV.defaultMMKV().encode("init", new Gson().toJson(bean.getData()));
                        MMKV.defaultMMKV().encode("isInit", true);
                    }
                    control(bean.getData());
                }
            }
        });

        mPersenter.observe(new LiveObserver<List<GenerBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GenerBean>> bean) {
                if (bean.getNum() == 2) {
                    if (bean.isOk()) {
                        MMkvUtils.saveGenerList(bean.getData());
                        // Message 1 is handled by the inner Handler, which opens Mainactivity
                        // after this 2000 ms delay unless onDestroy removed the message first.
                        handler.sendEmptyMessageDelayed(1, 2000);
                    } else {
                        ToastUtils.show(bean.getMsg());
                    }
                }
            }
        });

        mPersenter.observe(new LiveObserver<AppInitBean>() {
            @Override
            public void onSuccess(BaseResult<AppInitBean> bean) {
                if (bean.getNum() == 3) {
                    if (bean.isOk()) {
                        // App-init settings go both to storage and to static AppConfig fields; the
                        // fufei switch saved here is what MeFragment later reads to hide or show
                        // its order section.
                        MMkvUtils.saveLbSort(bean.getData().getLb_sort());
                        MMkvUtils.saveFufeiSwite(bean.getData().getPingbifufei());

                        AppConfig.status = bean.getData().getStatus();
                        AppConfig.dakaitanchuang = bean.getData().getDakaitanchuang();
                        if (bean.getData().getSp_list() != null) {
                            MMkvUtils.saveSp(bean.getData().getSp_list());

                            String imgUrl = bean.getData().getSp_list().getPic();
                            Glide.with(mContext).asBitmap().load(imgUrl)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            // Checked before saveBitmap, so it reflects whether an
                                            // image existed before this download; the bitmap is
                                            // put on screen only when none was stored, otherwise
                                            // the older image stays visible.
                                            boolean hasImg = !TextUtils.isEmpty(ImageSaveUtil.getSaveImg(mContext));

                                            ImageSaveUtil.saveBitmap(bitmap, mContext);
                                            if (!hasImg) {
                                                ivSp.setImageBitmap(bitmap);
                                            }
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        }
                        // Called right after the download is queued, without waiting for Glide, so
                        // leaving the splash does not depend on the image load; a non-ok result
                        // skips it and leaves the user on the splash.
                        toMain();
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult<BaseResult> bean) {
                // Result 4 opens Mainactivity immediately, unlike result 2, which waits 2000 ms
                // through the handler.
                if (bean.getNum() == 4) {
                    startActivity(new Intent(mContext, Mainactivity.class));
                    finish();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending message 1 so a destroyed splash cannot start Mainactivity later.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        loadSuccess();
        // Every launch goes through marketInit; the agreement dialog inside it is skipped when the
        // agreement was accepted before.
        marketInit();
    }

    private void marketInit() {
        showDialog(new PositiveListener() {
            @Override
            public void onConfirm() {
                // The agreement flag is stored and the SDK initialised (skipped when
                // BaseApplication.isInitSdk is already true) before privacy status is set and
                // init() can issue requests.
                MMkvUtils.encode("isAgreeAgreement", true);
                if (!BaseApplication.isInitSdk) {
                    AppSdk.init(BaseApplication.getInstance());
                }

                AttrUtils.setPrivacyStatus();

                init();
            }
        });
    }

    private void permission() {
        // Asks for storage and phone-state permissions; on success READ_PHONE_STATE is reported to
        // AttrUtils as granted with request code 1001, and init() runs whether or not permission
        // was given.
        PermissionActivity.request(mContext, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        }, new PermissionActivity.PermissionCallback() {
            @Override
            public void over(boolean result) {
                if (result) {
                    AttrUtils.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PermissionChecker.PERMISSION_GRANTED});
                }

                init();
            }
        });
    }

    private void init() {
        // With the isInit flag set, the cached init JSON is reused, so the presenter's marketInit
        // request is made only until an ok result has been cached once.
        boolean isInit = MMKV.defaultMMKV().decodeBool("isInit", false);
        if (!isInit) {
            mPersenter.marketInit();
        } else {
            String str = MMKV.defaultMMKV().decodeString("init");
            InitBean initBean = new Gson().fromJson(str, InitBean.class);
            control(initBean);
        }
    }

    private void control(InitBean initBean) {
        // Routing: a null payload goes to appInit; status "0" with type "1" goes to the template
        // screen, for example oldtgid "x" leads to toTemMain("x"); status "1" goes to appInit; any
        // other status or type issues nothing and leaves the splash showing.
        if (initBean == null) {
            appInit();
            return;
        }

        if ("0".equals(initBean.getStatus())) {
            String type = initBean.getType();
            switch (type) {
                case "1":
                    toTemMain(initBean.getOldtgid());
                    break;
            }
        } else if ("1".equals(initBean.getStatus())) {
            appInit();
        }
    }

    // Opens the template app's main screen by reflection; falls back to the normal init if it is absent.
    private void toTemMain(String oldTgid) {
        try {
            Class<?> clazz = Class.forName("com.garrario.template.gj.activity.MainActivity");
            Object object = clazz.newInstance();
            Method toActivity = clazz.getMethod("toActivity", Context.class, String.class);
            toActivity.setAccessible(true);
            toActivity.invoke(object, mActivity, oldTgid);

            // Reached only when the reflective call returns normally; any exception, such as a
            // missing class or method, goes to appInit instead.
            finish();
        } catch (Exception e) {
            appInit();
        }
    }

    private void toMain() {
        // The results of this and appInit's presenter call come back through the observers
        // registered in initView.
        mPersenter.toMain();
    }

    private void appInit() {
        mPersenter.appInit();
    }

    interface PositiveListener {
        void onConfirm();
    }

    /**
     * When agreement_yes is already stored, it confirms at once and returns false; otherwise it
     * shows a non-cancellable dialog, returns true, and leaves confirmation to the button.
     */
    private boolean showDialog(PositiveListener listener) {
        if (MMkvUtils.decodeBool("agreement_yes")) {
            if (listener != null) listener.onConfirm();
            return false;
        }

        SpannableString spannableString = new SpannableString(ResCompat.getString(R.string.agreement_xieyi));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_3478f6));
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议");

            }
        };

        // SPAN_INCLUSIVE_EXCLUSIVE excludes the end index, so this span covers characters 5 to 10
        // of the agreement string and the next covers 12 to 17; both ranges must match the text in
        // R.string.agreement_xieyi.
        spannableString.setSpan(clickableSpan, 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_3478f6));
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议");
            }
        };

        spannableString.setSpan(clickableSpan2, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        CustomDialog dialog = new CustomDialog(SplashActivity.this, LayoutInflater.from(SplashActivity.this).inflate(R.layout.aop_dialog_splash, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Outside taps and the back key are both disabled, so the user has to choose one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView content = dialog.findViewById(R.id.content);
        content.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        TextView btn_confirm = dialog.findViewById(R.id.btn_confirm);
        TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);

        btn_confirm.setOnClickListener(view -> {
            // Stored so later launches take showDialog's first branch and skip the dialog.
            MMkvUtils.encode("agreement_yes", true);
            if (listener != null) listener.onConfirm();
            dialog.dismiss();
        });

        btn_cancel.setOnClickListener(view -> {
            // Declining closes the splash without calling the listener, so neither SDK init nor
            // any request happens.
            dialog.dismiss();
            finishAfterTransition();
        });

        dialog.show();
        return true;
    }

    /**
     * Shadows android.os.Handler inside this activity, which is why the field and new Handler()
     * use this subclass; the no-argument constructor binds it to the looper of the thread running
     * initView.
     */
    private class Handler extends android.os.Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    startActivity(new Intent(mContext, Mainactivity.class));
                    finish();
                    break;
            }
        }
    }
}
