/*
 * Wraps a live course response: the BaseModel fields plus the CourseLiveBean payload returned by
 * getResult().
 */
package com.valraria.tv.module.course.model;

import org.melrodor.mvp.base.BaseModel;

public class CourseLiveResult extends BaseModel {

    private CourseLiveBean result;

    public CourseLiveBean getResult() {
        return result;
    }

    public void setResult(CourseLiveBean result) {
        this.result = result;
    }
}
