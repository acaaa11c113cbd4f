/*
 * Holds one entry of a course info listing. It has an int type tag, a header and a category bean,
 * all set together in the constructor and each replaceable through its setter. Nothing here checks
 * that the type matches whichever object is non-null.
 */
package com.valraria.tv.module.course.model;

public class CourseInfoCate {

    private int type;
    private CourseInfoHeader courseInfoHeader;
    private CourseCateBean courseCateBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    
    public CourseInfoHeader getCourseInfoHeader() {
        return courseInfoHeader;
    }

    public void setCourseInfoHeader(CourseInfoHeader courseInfoHeader) {
        this.courseInfoHeader = courseInfoHeader;
    }

    public CourseCateBean getCourseCateBean() {
        return courseCateBean;
    }

    public void setCourseCateBean(CourseCateBean courseCateBean) {
        this.courseCateBean = courseCateBean;
    }

    public CourseInfoCate(int type, CourseInfoHeader courseInfoHeader, CourseCateBean courseCateBean) {
        this.type = type;
        this.courseInfoHeader = courseInfoHeader;
        this.courseCateBean = courseCateBean;
    }
}
