/*
 * Event-bus message asking subscribers to reload the home page courses.
 */
package com.valraria.tv.lib.Message;

import org.melrodor.mvp.event.IBus;

//刷新首页
public class RefreshHomeFindMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return MesageTag.tag_refresh_home_find;
    }
}
