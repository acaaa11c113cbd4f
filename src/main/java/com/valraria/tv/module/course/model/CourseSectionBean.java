package com.valraria.tv.module.course.model;

import java.io.Serializable;
import java.util.List;

/**
 * One chapter of a course with its sections. getSection returns the stored list itself, so
 * callers that change it change this bean.
 */
public class CourseSectionBean implements Serializable {

    private int id;
    private String chapter_name;
    private List<CourseCateBean> section;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public List<CourseCateBean> getSection() {
        return section;
    }

    public void setSection(List<CourseCateBean> section) {
        this.section = section;
    }
}
