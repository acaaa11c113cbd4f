/*
 * Base fragment that ties a layout, a lazily created presenter and a destroy signal together.
 * onAttach keeps the host activity as context, onCreateView inflates getLayoutId and binds its
 * views, and onViewCreated creates the presenter before initData, so subclasses can use getP
 * there. onDestroy emits on destroyed, which ends every stream wrapped by bindToLifecycle.
 */
package com.valraria.tv.Base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valraria.tv.lib.widget.ToastView;

import io.reactivex.FlowableTransformer;
import io.reactivex.processors.BehaviorProcessor;

import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.NetError;

/**
 * Base of every page. It inflates the layout, binds its views, attaches the presenter and then
 * runs initData.
 */
public abstract class XFragment<P> extends Fragment {

    protected Activity context;
    private P p;
    private final BehaviorProcessor<Object> destroyed = BehaviorProcessor.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host Context is not an Activity, context keeps its old value, which is null on
        // first attach.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getP();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // This fires in onDestroy, not onDestroyView, so bound streams keep running after the view
        // is gone until the fragment itself is destroyed.
        destroyed.onNext(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        // The presenter is created once per fragment instance and later calls return the same
        // object; only XPresent instances are attached to this view.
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
     * Ends the stream when this page is destroyed, so nothing is delivered after that; a stream
     * started later ends at once, before its request is sent.
     */
    public <T> FlowableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.takeUntil(destroyed);
    }
}
