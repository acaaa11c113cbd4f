/*
 * Reply of the home data call: BaseModel's code and message plus one result object holding the
 * banner list and the nav row of HomeNav entries.
 */
package com.valraria.tv.module.main.model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * 首页数据: banner tiles and the nav row.
 */
public class HomeDataResult extends BaseModel {

    /**
     * Stays null until something sets it; nothing here supplies an empty bean.
     */
    private HomeDataBean result;

    public HomeDataBean getResult() {
        return result;
    }

    public void setResult(HomeDataBean result) {
        this.result = result;
    }

    /**
     * Either list is null when not set, so callers have to check before iterating.
     */
    public static class HomeDataBean {
        private List<HomeBanner> banner;
        private List<HomeNav> nav_list;

        public List<HomeBanner> getBanner() {
            return banner;
        }

        public void setBanner(List<HomeBanner> banner) {
            this.banner = banner;
        }

        public List<HomeNav> getNav_list() {
            return nav_list;
        }

        public void setNav_list(List<HomeNav> nav_list) {
            this.nav_list = nav_list;
        }
    }
}
