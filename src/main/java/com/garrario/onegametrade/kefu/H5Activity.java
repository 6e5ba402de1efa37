/*
 * Shows a web page from the intent's url in the WebView of activity_h5, with the intent's title in
 * the title bar.
 */
package com.garrario.onegametrade.kefu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.garrario.library.base.IdUtils;
import com.garrario.onegametrade.R;
import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.base.BaseTitleActivity;
import com.garrario.onegametrade.utils.MMkvUtils;

/**
 * An H5 page under its title. The invite page (share true) carries the logged-in user's tgid.
 */
public class H5Activity extends BaseTitleActivity<BasePresenter> {

    public static void ToActivity(Context context, String url, String title) {
        ToActivity(context, url, title, false);
    }

    /**
     * All three extras go on the intent; a null title leaves the bar's title text empty.
     */
    public static void ToActivity(Context context, String url, String title, boolean share) {
        context.startActivity(new Intent(context, H5Activity.class).putExtra("url", url).putExtra("title", title).putExtra("share", share));
    }

    @Override
    public String getTitleName() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_h5;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        // Needs both the share flag and a login. The tgid is appended without encoding after "?",
        // so a url such as .../h5/share with tgid 42 becomes .../h5/share?tgid=42, which expects
        // the url to carry no query yet.
        if (getIntent().getBooleanExtra("share", false) && MMkvUtils.isLogin()) {
            url += "?tgid=" + IdUtils.getTgid();
        }
        ((WebView) findViewById(R.id.web)).loadUrl(url);
    }
}
