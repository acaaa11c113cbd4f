/*
 * Carries one course section's data so that a list of sections can travel in a Bundle.
 * CourseInfoFragment reads such a list from its arguments and gives the same objects to
 * CourseCateAdapter. The bean is Serializable, so the whole List can be stored with
 * putSerializable and read back with getSerializable. Each field is private and has a getter and
 * setter that store and return it unchanged; int fields read 0 and String fields read null until
 * set. The click handler reads section_type, section_status, id, course_id, chapter_id,
 * section_chatroom and section_pull_code.
 */
package com.valraria.tv.module.course.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field therefore makes copies serialized before the change fail to read back.
 */
public class CourseCateBean implements Serializable {

    private int task_status;
    private int task_finish;
    private int commit_user;
    /**
     * Stored as given; nothing here ties it to the item's place in the list, and the click handler
     * uses the adapter position instead.
     */
    private int index;
    private int section_sort;
    /**
     * Sent as the last argument to CourseLivingActivity.show when a live section has status 2.
     */
    private String section_pull_code;
    /**
     * Passed unchanged to CourseLivingActivity.show for a live section with status 2.
     */
    private String section_chatroom;
    private int end_view;
    private int down_bitrate;
    /**
     * The is_ and in_ fields are ints rather than booleans, so any int can be stored, and an unset
     * one reads 0.
     */
    private int is_play;
    private int is_select_down;
    private int is_playing;
    private int is_expire;
    private int is_shelf;
    private int is_now_view;
    private int in_study_plan;
    private int is_down;
    /**
     * Section id; it is turned into text and passed to both CoursePlayerActivity.show and
     * CourseLivingActivity.show, e.g. 7 becomes "7".
     */
    private int id;
    /**
     * Course id; it is the first argument to CoursePlayerActivity.show and the second to
     * CourseLivingActivity.show.
     */
    private int course_id;
    /**
     * Only the live route reads this, as the third argument to CourseLivingActivity.show.
     */
    private int chapter_id;
    private String section_name;
    /**
     * Selects the click route in CourseInfoFragment: 1 is an ordinary section opened in the
     * player, 2 is a live class checked against section_status, and other values make a click do
     * nothing.
     */
    private int section_type;
    private String section_vid;
    /**
     * An int with no unit stated; nothing here converts or bounds it.
     */
    private int section_duration;
    private int section_definition;
    /**
     * A String, while the other section_definition fields are ints.
     */
    private String section_resolving_power;
    private int section_is_online;
    private int section_is_download;
    private int section_definition_ld;
    private int section_definition_sd;
    private int section_definition_hd;
    /**
     * Matters only when section_type is 2; values 1 to 5 each get a route in CourseInfoFragment,
     * and a value outside 1 to 5 leaves the click without effect.
     */
    private int section_status;
    private int section_audition;
    /**
     * The section_wx_ and section_qq_ fields are stored as given; section_qq_num is an int and the
     * rest are Strings.
     */
    private String section_wx_url;
    private String section_wx_name;
    private String section_wx_desc;
    private String section_qq_name;
    private String section_qq_desc;
    private int section_qq_num;
    private String section_ios_secret;
    private String section_android_secret;
    private int section_practice_id;
    /**
     * The handout url, name, size and type are independent fields; nothing here keeps them
     * consistent with each other.
     */
    private String section_handout_url;
    private String section_handout_name;
    private int section_handout_size;
    private int section_handout_type;
    /**
     * Start and end times are plain ints with no unit or range check, stored as given.
     */
    private int section_start_time;
    private int section_end_time;
    /**
     * Declared as Object, so it must hold a Serializable value or null when the bean is
     * serialized; otherwise writing the list throws NotSerializableException.
     */
    private Object section_knowledge;
    private String section_subject_code;
    private int section_is_lectures;
    private int section_task_id;
    /**
     * Kept as a String, unlike the int start and end times, so no arithmetic is done on it here.
     */
    private String section_time;

    public int getTask_status() {
        return task_status;
    }

    /**
     * Setters assign the argument directly; no setter in this class validates, trims or copies its
     * input.
     */
    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public int getTask_finish() {
        return task_finish;
    }

    public void setTask_finish(int task_finish) {
        this.task_finish = task_finish;
    }

    public int getCommit_user() {
        return commit_user;
    }

    public void setCommit_user(int commit_user) {
        this.commit_user = commit_user;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSection_sort() {
        return section_sort;
    }

    public void setSection_sort(int section_sort) {
        this.section_sort = section_sort;
    }

    /**
     * May return null; CourseInfoFragment appends "" to the result, which turns null into the text
     * "null".
     */
    public String getSection_pull_code() {
        return section_pull_code;
    }

    public void setSection_pull_code(String section_pull_code) {
        this.section_pull_code = section_pull_code;
    }

    /**
     * Returned as stored, null included, and the fragment passes it on without conversion.
     */
    public String getSection_chatroom() {
        return section_chatroom;
    }

    public void setSection_chatroom(String section_chatroom) {
        this.section_chatroom = section_chatroom;
    }

    public int getEnd_view() {
        return end_view;
    }

    public void setEnd_view(int end_view) {
        this.end_view = end_view;
    }

    public int getDown_bitrate() {
        return down_bitrate;
    }

    public void setDown_bitrate(int down_bitrate) {
        this.down_bitrate = down_bitrate;
    }

    public int getIs_play() {
        return is_play;
    }

    public void setIs_play(int is_play) {
        this.is_play = is_play;
    }

    public int getIs_select_down() {
        return is_select_down;
    }

    public void setIs_select_down(int is_select_down) {
        this.is_select_down = is_select_down;
    }

    public int getIs_playing() {
        return is_playing;
    }

    public void setIs_playing(int is_playing) {
        this.is_playing = is_playing;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public int getIs_shelf() {
        return is_shelf;
    }

    public void setIs_shelf(int is_shelf) {
        this.is_shelf = is_shelf;
    }

    public int getIs_now_view() {
        return is_now_view;
    }

    public void setIs_now_view(int is_now_view) {
        this.is_now_view = is_now_view;
    }

    public int getIn_study_plan() {
        return in_study_plan;
    }

    public void setIn_study_plan(int in_study_plan) {
        this.in_study_plan = in_study_plan;
    }

    public int getIs_down() {
        return is_down;
    }

    public void setIs_down(int is_down) {
        this.is_down = is_down;
    }

    /**
     * Returns the section id that the player and the live room receive as text.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    /**
     * Returns the raw code; callers compare it to 1 and 2 directly, with no enum or named
     * constant.
     */
    public int getSection_type() {
        return section_type;
    }

    /**
     * Accepts any int, so a value the fragment does not handle is stored without complaint.
     */
    public void setSection_type(int section_type) {
        this.section_type = section_type;
    }

    public String getSection_vid() {
        return section_vid;
    }

    public void setSection_vid(String section_vid) {
        this.section_vid = section_vid;
    }

    public int getSection_duration() {
        return section_duration;
    }

    public void setSection_duration(int section_duration) {
        this.section_duration = section_duration;
    }

    public int getSection_definition() {
        return section_definition;
    }

    public void setSection_definition(int section_definition) {
        this.section_definition = section_definition;
    }

    public String getSection_resolving_power() {
        return section_resolving_power;
    }

    public void setSection_resolving_power(String section_resolving_power) {
        this.section_resolving_power = section_resolving_power;
    }

    public int getSection_is_online() {
        return section_is_online;
    }

    public void setSection_is_online(int section_is_online) {
        this.section_is_online = section_is_online;
    }

    public int getSection_is_download() {
        return section_is_download;
    }

    public void setSection_is_download(int section_is_download) {
        this.section_is_download = section_is_download;
    }

    public int getSection_definition_ld() {
        return section_definition_ld;
    }

    public void setSection_definition_ld(int section_definition_ld) {
        this.section_definition_ld = section_definition_ld;
    }

    public int getSection_definition_sd() {
        return section_definition_sd;
    }

    public void setSection_definition_sd(int section_definition_sd) {
        this.section_definition_sd = section_definition_sd;
    }

    public int getSection_definition_hd() {
        return section_definition_hd;
    }

    public void setSection_definition_hd(int section_definition_hd) {
        this.section_definition_hd = section_definition_hd;
    }

    /**
     * CourseInfoFragment's if-else chain may call this up to four times per click; because it only
     * returns the field, every call gives the same value.
     */
    public int getSection_status() {
        return section_status;
    }

    public void setSection_status(int section_status) {
        this.section_status = section_status;
    }

    public int getSection_audition() {
        return section_audition;
    }

    public void setSection_audition(int section_audition) {
        this.section_audition = section_audition;
    }

    public String getSection_wx_url() {
        return section_wx_url;
    }

    public void setSection_wx_url(String section_wx_url) {
        this.section_wx_url = section_wx_url;
    }

    public String getSection_wx_name() {
        return section_wx_name;
    }

    public void setSection_wx_name(String section_wx_name) {
        this.section_wx_name = section_wx_name;
    }

    public String getSection_wx_desc() {
        return section_wx_desc;
    }

    public void setSection_wx_desc(String section_wx_desc) {
        this.section_wx_desc = section_wx_desc;
    }

    public String getSection_qq_name() {
        return section_qq_name;
    }

    public void setSection_qq_name(String section_qq_name) {
        this.section_qq_name = section_qq_name;
    }

    public String getSection_qq_desc() {
        return section_qq_desc;
    }

    public void setSection_qq_desc(String section_qq_desc) {
        this.section_qq_desc = section_qq_desc;
    }

    public int getSection_qq_num() {
        return section_qq_num;
    }

    public void setSection_qq_num(int section_qq_num) {
        this.section_qq_num = section_qq_num;
    }

    public String getSection_ios_secret() {
        return section_ios_secret;
    }

    public void setSection_ios_secret(String section_ios_secret) {
        this.section_ios_secret = section_ios_secret;
    }

    public String getSection_android_secret() {
        return section_android_secret;
    }

    public void setSection_android_secret(String section_android_secret) {
        this.section_android_secret = section_android_secret;
    }

    public int getSection_practice_id() {
        return section_practice_id;
    }

    public void setSection_practice_id(int section_practice_id) {
        this.section_practice_id = section_practice_id;
    }

    public String getSection_handout_url() {
        return section_handout_url;
    }

    public void setSection_handout_url(String section_handout_url) {
        this.section_handout_url = section_handout_url;
    }

    public String getSection_handout_name() {
        return section_handout_name;
    }

    public void setSection_handout_name(String section_handout_name) {
        this.section_handout_name = section_handout_name;
    }

    public int getSection_handout_size() {
        return section_handout_size;
    }

    public void setSection_handout_size(int section_handout_size) {
        this.section_handout_size = section_handout_size;
    }

    public int getSection_handout_type() {
        return section_handout_type;
    }

    public void setSection_handout_type(int section_handout_type) {
        this.section_handout_type = section_handout_type;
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

    /**
     * Returns the stored reference itself, so changes made to that object are visible through this
     * bean.
     */
    public Object getSection_knowledge() {
        return section_knowledge;
    }

    public void setSection_knowledge(Object section_knowledge) {
        this.section_knowledge = section_knowledge;
    }

    public String getSection_subject_code() {
        return section_subject_code;
    }

    public void setSection_subject_code(String section_subject_code) {
        this.section_subject_code = section_subject_code;
    }

    public int getSection_is_lectures() {
        return section_is_lectures;
    }

    public void setSection_is_lectures(int section_is_lectures) {
        this.section_is_lectures = section_is_lectures;
    }

    public int getSection_task_id() {
        return section_task_id;
    }

    public void setSection_task_id(int section_task_id) {
        this.section_task_id = section_task_id;
    }

    public String getSection_time() {
        return section_time;
    }

    public void setSection_time(String section_time) {
        this.section_time = section_time;
    }
}
