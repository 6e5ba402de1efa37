/*
 * An empty titled screen on the base presenter, with no launcher of its own.
 */
package com.garrario.onegametrade.me.activity;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.base.BaseTitleActivity;

public class UserCenterActivity extends BaseTitleActivity<BasePresenter> {
}
