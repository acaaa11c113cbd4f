/*
 * Stores how long a user played one lesson, keyed by user, course, chapter and lesson ids, as a
 * row in a LitePal table. LitePal persists each private field as a column, and Serializable lets a
 * record pass through Java serialization.
 */
package com.valraria.tv.lib.DB;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

//看课时间表
public class CourseTimeDb extends LitePalSupport implements Serializable {

    private String uid;       //用户id
    private String course_id; //课程id
    private String chapter_id; //章节id
    private String section_id; //课id
    /**
     * A long that stays 0 until set; the code applies no unit or range check to it.
     */
    private long play_minute; //课播放时长

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getPlay_minute() {
        return play_minute;
    }

    public void setPlay_minute(long play_minute) {
        this.play_minute = play_minute;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }
}
