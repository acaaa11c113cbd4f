/*
 * Wraps a course info response: the BaseModel fields plus the CourseInfoBean payload read through
 * getResult().
 */
package com.valraria.tv.module.course.model;

import org.melrodor.mvp.base.BaseModel;

public class CourseInfoResult extends BaseModel{
    private CourseInfoBean result;

    public CourseInfoBean getResult() {
        return result;
    }

    public void setResult(CourseInfoBean result) {
        this.result = result;
    }
}
