package org.melrodor.mvp.event;

import com.blankj.rxbus.RxBus;

/**
 * The app's one event bus.
 */
public class BusProvider {

    public static RxBus getBus() {
        return RxBus.getDefault();
    }
}
