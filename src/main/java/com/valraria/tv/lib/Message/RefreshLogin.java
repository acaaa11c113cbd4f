/*
 * Event-bus message asking pages to refresh after a successful login.
 */
package com.valraria.tv.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * 刷新登陆成功
 */

public class RefreshLogin extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return MesageTag.tag_refesh_Login;
    }
}
