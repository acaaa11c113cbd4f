/*
 * Wraps a list of CourseColumnList entries as the result of a BaseModel subclass. The list is held
 * and returned exactly as given.
 */
package com.valraria.tv.module.main.model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class CourseColumnResult extends BaseModel {


    private List<CourseColumnList> result;

    public List<CourseColumnList> getResult() {
        return result;
    }

    public void setResult(List<CourseColumnList> result) {
        this.result = result;
    }

}
