package com.valraria.tv.module.main.model;

import java.io.Serializable;

/**
 * An image of a course list entry. Serializable because CourseListBean, which holds it, is.
 */
public class CourseInfoImg implements Serializable {

    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
