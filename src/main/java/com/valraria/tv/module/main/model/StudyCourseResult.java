/*
 * Wraps a list of StudyCourseList entries as the result of a BaseModel subclass. The getter hands
 * back the stored list itself.
 */
package com.valraria.tv.module.main.model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 *  我的课程列表
 */
public class StudyCourseResult extends BaseModel {

    private List<StudyCourseList> result;

    public List<StudyCourseList> getResult() {
        return result;
    }

    public void setResult(List<StudyCourseList> result) {
        this.result = result;
    }
}
