package com.valraria.tv.module.main.model;

/**
 * A course column; each one becomes a tab and a course list page on the main screen.
 */
public class CourseColumnList {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
