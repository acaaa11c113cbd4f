/*
 * Event-bus message asking subscribers to refresh the address data.
 */
package com.valraria.tv.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * 刷新地址
 */

public class RefreshMyAddress extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return MesageTag.tag_refesh_address;
    }
}
