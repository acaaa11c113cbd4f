package com.valraria.tv.Base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.valraria.tv.lib.widget.ToastView;

import io.reactivex.FlowableTransformer;
import io.reactivex.processors.BehaviorProcessor;

import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.NetError;

/**
 * Base of every screen. onCreate sets the layout, binds its views, attaches the presenter and
 * then runs initData. Every screen closes on the "exit_app" broadcast.
 */
public abstract class XActivity<P> extends AppCompatActivity {

    public static final String ACTION_EXIT_APP = "exit_app";

    protected Activity context;
    private P p;
    private final BehaviorProcessor<Object> destroyed = BehaviorProcessor.create();

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        ContextCompat.registerReceiver(this, exitReceiver, new IntentFilter(ACTION_EXIT_APP), ContextCompat.RECEIVER_NOT_EXPORTED);
        getP();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(this);
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    public void onApiError(NetError error) {
        ToastView.toast(context, error.getMessage());
    }

    /**
     * Ends the stream when this screen is destroyed, so nothing is delivered after that; a stream
     * started later ends at once, before its request is sent.
     */
    public <T> FlowableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.takeUntil(destroyed);
    }
}
