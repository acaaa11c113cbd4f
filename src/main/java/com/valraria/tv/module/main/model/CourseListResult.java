/*
 * Wraps a list of CourseListBean entries as the result of a BaseModel subclass. The getter returns
 * the same list object the setter stored.
 */
package com.valraria.tv.module.main.model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * 课程列表
 */
public class CourseListResult extends BaseModel {

    private List<CourseListBean> result;

    public List<CourseListBean> getResult() {
        return result;
    }

    public void setResult(List<CourseListBean> result) {
        this.result = result;
    }

}
