package com.valraria.tv.module.course.model;

/**
 * An image of the course detail (course_info_src, course_common_src, teacher_img).
 */
public class CourseInfoImg {

    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
