/*
 * Serializable holder for one teacher's name and avatar, carried in the teachers list of
 * StudyCourseList; the accessors store and return values as given, with no checks.
 */
package com.valraria.tv.module.main.model;

import java.io.Serializable;

/**
 * A teacher shown in a course row.
 */
public class CourseListTeacher implements Serializable {

    private String teacher_name;
    private String teacher_avatar;

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }
}
