/*
 * Event-bus message asking the course player to refresh, carrying a category id.
 */
package com.valraria.tv.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * 刷新播放器
 */

public class RefreshCoursePlayer extends IBus.AbsEvent {

    /**
     * Stays 0 if the sender never calls setCateId.
     */
    private int cateId;

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    @Override
    public int getTag() {
        return MesageTag.tag_refesh_course_player;
    }
}
