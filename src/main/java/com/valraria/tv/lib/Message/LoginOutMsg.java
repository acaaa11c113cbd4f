/*
 * Event-bus message telling subscribers the user has logged out.
 */
package com.valraria.tv.lib.Message;

import org.melrodor.mvp.event.IBus;

public class LoginOutMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return MesageTag.tag_login_out;
    }
}
