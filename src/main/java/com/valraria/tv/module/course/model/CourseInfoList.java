/*
 * Holds one row of a course info list as a type tag plus five optional parts: a list header, an
 * image, a header, a category bean and a teacher. There is only the default constructor, so every
 * field starts as 0 or null and callers fill in just the parts a row uses.
 */
package com.valraria.tv.module.course.model;

public class CourseInfoList {

    /**
     * Plain int tag. Nothing in this class ties its value to which part fields are non-null, so
     * whoever builds a row must keep the two in step.
     */
    private int type;
    private CourseInfoListHeader courseInfoListHeader;
    private CourseInfoImg courseInfoImg;
    private CourseInfoHeader courseInfoHeader;
    private CourseCateBean courseCateBean;
    private CourseInfoTeacher courseInfoTeacher;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CourseInfoListHeader getCourseInfoListHeader() {
        return courseInfoListHeader;
    }

    public void setCourseInfoListHeader(CourseInfoListHeader courseInfoListHeader) {
        this.courseInfoListHeader = courseInfoListHeader;
    }

    public CourseInfoImg getCourseInfoImg() {
        return courseInfoImg;
    }

    public void setCourseInfoImg(CourseInfoImg courseInfoImg) {
        this.courseInfoImg = courseInfoImg;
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

    public CourseInfoTeacher getCourseInfoTeacher() {
        return courseInfoTeacher;
    }

    public void setCourseInfoTeacher(CourseInfoTeacher courseInfoTeacher) {
        this.courseInfoTeacher = courseInfoTeacher;
    }
}
