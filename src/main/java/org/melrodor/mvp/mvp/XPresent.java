package org.melrodor.mvp.mvp;

/**
 * Base of every presenter. The view is attached by XActivity/XFragment before their initData
 * runs. It is kept after the view closes, so a late reply that is not bound to the view's
 * lifecycle still finds it in getV().
 */
public class XPresent<V> {

    private V v;

    public void attachV(V view) {
        v = view;
    }

    public V getV() {
        return v;
    }
}
