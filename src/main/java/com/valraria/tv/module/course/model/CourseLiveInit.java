/*
 * Carries the settings of one live section: its id, name, type, status, start and end times, three
 * pull addresses and a pull code, and a set of chatroom switches and counters. It is a plain
 * holder with one getter and one setter per field and no logic. Any value never set stays 0 for
 * ints and null for strings.
 */
package com.valraria.tv.module.course.model;

public class CourseLiveInit {

    /**
     * Both are kept as plain ints exactly as set; nothing in this class combines the multiple with
     * the count.
     */
    private int chatroom_add_multiple;
    private int chatroom_nums;
    private String section_pull_code;
    /**
     * An int rather than a boolean, so callers compare it against specific numbers instead of
     * testing it for truth; this class gives it no fixed range.
     */
    private int is_all;
    private int id;
    private String section_name;
    private int section_type;
    private int section_status;
    /**
     * These chatroom switches are ints as well, with no range enforced here, so any value set is
     * returned unchanged.
     */
    private int chatroom_speak;
    private int chatroom_fav;
    private int chatroom_gift;
    private String section_chatroom;
    /**
     * HLS, RTMP and FLV pull addresses are kept side by side. The class does not pick one, so the
     * caller chooses which to play and must handle any that were left null.
     */
    private String section_pull_hls;
    private String section_pull_rtmp;
    private String section_pull_flv;
    /**
     * Start and end times are ints with no unit stated here. Nothing checks that end follows
     * start, so a length computed as end minus start may come out zero or negative.
     */
    private int section_start_time;
    private int section_end_time;


    public int getChatroom_add_multiple() {
        return chatroom_add_multiple;
    }

    public void setChatroom_add_multiple(int chatroom_add_multiple) {
        this.chatroom_add_multiple = chatroom_add_multiple;
    }

    public int getChatroom_nums() {
        return chatroom_nums;
    }

    public void setChatroom_nums(int chatroom_nums) {
        this.chatroom_nums = chatroom_nums;
    }

    public String getSection_pull_code() {
        return section_pull_code;
    }

    public void setSection_pull_code(String section_pull_code) {
        this.section_pull_code = section_pull_code;
    }

    public int getIs_all() {
        return is_all;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public int getSection_type() {
        return section_type;
    }

    public void setSection_type(int section_type) {
        this.section_type = section_type;
    }

    public int getSection_status() {
        return section_status;
    }

    public void setSection_status(int section_status) {
        this.section_status = section_status;
    }

    public int getChatroom_speak() {
        return chatroom_speak;
    }

    public void setChatroom_speak(int chatroom_speak) {
        this.chatroom_speak = chatroom_speak;
    }

    public int getChatroom_fav() {
        return chatroom_fav;
    }

    public void setChatroom_fav(int chatroom_fav) {
        this.chatroom_fav = chatroom_fav;
    }

    public int getChatroom_gift() {
        return chatroom_gift;
    }

    public void setChatroom_gift(int chatroom_gift) {
        this.chatroom_gift = chatroom_gift;
    }

    public String getSection_chatroom() {
        return section_chatroom;
    }

    public void setSection_chatroom(String section_chatroom) {
        this.section_chatroom = section_chatroom;
    }

    public String getSection_pull_hls() {
        return section_pull_hls;
    }

    public void setSection_pull_hls(String section_pull_hls) {
        this.section_pull_hls = section_pull_hls;
    }

    public String getSection_pull_rtmp() {
        return section_pull_rtmp;
    }

    public void setSection_pull_rtmp(String section_pull_rtmp) {
        this.section_pull_rtmp = section_pull_rtmp;
    }

    public String getSection_pull_flv() {
        return section_pull_flv;
    }

    public void setSection_pull_flv(String section_pull_flv) {
        this.section_pull_flv = section_pull_flv;
    }

    public int getSection_start_time() {
        return section_start_time;
    }

    public void setSection_start_time(int section_start_time) {
        this.section_start_time = section_start_time;
    }

    public int getSection_end_time() {
        return section_end_time;
    }

    public void setSection_end_time(int section_end_time) {
        this.section_end_time = section_end_time;
    }
}
