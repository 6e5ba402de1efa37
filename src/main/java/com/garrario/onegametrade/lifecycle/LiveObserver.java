package com.garrario.onegametrade.lifecycle;

import androidx.lifecycle.Observer;

import com.garrario.onegametrade.http.BaseResult;

/**
 * Receives every result of its presenter; each observer picks its own by getNum().
 */
public abstract class LiveObserver<T> implements Observer<BaseResult> {
    @Override
    public void onChanged(BaseResult result) {
        onSuccess(result);
    }

    public abstract void onSuccess(BaseResult<T> bean);
}
