/*
 * Holds one course of the user's study list: id, name and tag, progress, a finished flag, the
 * section count and its teachers. The accessors store and return values as given, with no range or
 * flag checks.
 */
package com.valraria.tv.module.main.model;

import java.util.List;

/**
 * One course of the user's study list (statistics/user_course).
 */
public class StudyCourseList {

    private int course_id;
    private String course_name;
    private String course_tag;
    /**
     * Nothing here holds the value to 0-100; an out-of-range number passes through unchanged to
     * whatever draws the progress.
     */
    private int learning_rate;        // 0-100
    /**
     * Only 1 means finished, so the default 0 and any other value read as not finished.
     */
    private int is_finished;          // 1:已完结
    private int course_sum_section;
    /**
     * Null when not set, so callers must check before iterating.
     */
    private List<CourseListTeacher> teachers;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_tag() {
        return course_tag;
    }

    public void setCourse_tag(String course_tag) {
        this.course_tag = course_tag;
    }

    public int getLearning_rate() {
        return learning_rate;
    }

    public void setLearning_rate(int learning_rate) {
        this.learning_rate = learning_rate;
    }

    public int getIs_finished() {
        return is_finished;
    }

    public void setIs_finished(int is_finished) {
        this.is_finished = is_finished;
    }

    public int getCourse_sum_section() {
        return course_sum_section;
    }

    public void setCourse_sum_section(int course_sum_section) {
        this.course_sum_section = course_sum_section;
    }

    public List<CourseListTeacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<CourseListTeacher> teachers) {
        this.teachers = teachers;
    }
}
