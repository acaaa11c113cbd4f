package com.valraria.tv.module.login.model;

import org.melrodor.mvp.base.BaseModel;

/**
 * Reply carrying a fresh IM user sig. No endpoint in ApiService returns it yet.
 */
public class IMSignBean extends BaseModel {

    private IMSignDTO result;

    public IMSignDTO getResult() {
        return result;
    }

    public void setResult(IMSignDTO result) {
        this.result = result;
    }

    public static class IMSignDTO {
        private String im_sign;

        public String getIm_sign() {
            return im_sign;
        }

        public void setIm_sign(String im_sign) {
            this.im_sign = im_sign;
        }
    }
}
