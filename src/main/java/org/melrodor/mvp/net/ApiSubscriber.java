package org.melrodor.mvp.net;

import android.content.Context;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber for API calls. Every failure reaches onFail as a NetError; completion does nothing.
 */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    private Context context;

    public ApiSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Throwable e) {
        NetError error = e instanceof NetError ? (NetError) e
                : new NetError(e, e instanceof java.io.IOException ? NetError.NoConnectError : NetError.OtherError);
        onFail(error);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
