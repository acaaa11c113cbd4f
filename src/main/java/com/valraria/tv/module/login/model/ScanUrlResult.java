package com.valraria.tv.module.login.model;

import org.melrodor.mvp.base.BaseModel;

/**
 * Reply of scan/code_url: the text to put into the QR code and the token the status poll sends
 * back as only_code.
 */
public class ScanUrlResult extends BaseModel {

    private ScanUrlBean result;

    public ScanUrlBean getResult() {
        return result;
    }

    public void setResult(ScanUrlBean result) {
        this.result = result;
    }

    public static class ScanUrlBean {
        private String url;
        private String scan_token;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getScan_token() {
            return scan_token;
        }

        public void setScan_token(String scan_token) {
            this.scan_token = scan_token;
        }
    }
}
