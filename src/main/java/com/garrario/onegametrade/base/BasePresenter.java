package com.garrario.onegametrade.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.onegametrade.http.BaseResult;
import com.garrario.onegametrade.lifecycle.LiveObserver;
import com.garrario.onegametrade.utils.MMkvUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A presenter owns one LiveData of BaseResult, observed on its activity. Every request ends in
 * exactly one result on it, failures included, told apart by its num.
 */
public class BasePresenter {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<BaseResult> liveData = new MutableLiveData<>();
    protected final Activity mActivity;

    public BasePresenter(Activity activity) {
        mActivity = activity;
    }

    public void observe(LiveObserver observer) {
        liveData.observe((LifecycleOwner) mActivity, observer);
    }

    /** setValue on the main thread, one post each, so that two results arriving together both reach the observers. */
    protected void deliver(BaseResult result) {
        handler.post(() -> liveData.setValue(result));
    }

    protected static Type listOf(Class<?> type) {
        return TypeToken.getParameterized(java.util.List.class, type).getType();
    }

    /**
     * Posts the form fields (name, value, name, value…) with the tgid and the user's token to the
     * backend, off the main thread, and delivers the answer as result num, its data parsed as type.
     */
    protected void post(int num, String path, Type type, String... fields) {
        EXECUTOR.execute(() -> {
            BaseResult result;
            try {
                StringBuilder form = new StringBuilder("tgid=").append(encode(IdUtils.getTgid()));
                if (MMkvUtils.isLogin()) {
                    form.append("&token=").append(encode(MMkvUtils.getUserInfo().getToken()));
                }
                for (int i = 0; i < fields.length; i += 2) {
                    form.append('&').append(fields[i]).append('=').append(encode(fields[i + 1]));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(H5Url.HOST + path).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
                Type resultType = TypeToken.getParameterized(BaseResult.class, type == null ? Object.class : type).getType();
                result = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), resultType);
            } catch (Exception e) {
                result = new BaseResult();
                result.setMsg("网络错误：" + e.getMessage());
            }
            result.setNum(num);
            deliver(result);
        });
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
