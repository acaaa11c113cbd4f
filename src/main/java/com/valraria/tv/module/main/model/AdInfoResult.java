/*
 * Wraps a single AdInfoBean as the result of a BaseModel subclass.
 */
package com.valraria.tv.module.main.model;

import org.melrodor.mvp.base.BaseModel;

public class AdInfoResult extends BaseModel {

    private AdInfoBean result;

    public AdInfoBean getResult() {
        return result;
    }

    public void setResult(AdInfoBean result) {
        this.result = result;
    }

}
