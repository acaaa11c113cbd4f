/*
 * Integer tags that the IBus events here return from getTag, so subscribers can tell events apart
 * by number; the values run from 1 to 13 with no duplicates.
 */
package com.valraria.tv.lib.Message;

public class MesageTag {

    public static final int tag_refesh_course=1;  //当前自己课程
    public static final int tag_refesh_address=2; //刷新地址
    public static final int tag_refesh_Login=3;   //登陆成功刷新页面

    public static final int tag_refesh_down_del=4; //删除时刷新下载
    public static final int tag_refesh_down_finish=5;//下载完成

    public static final int tag_refesh_course_player=6;//刷新自己的课程播放器
    /**
     * Tag 7 has no description here; any new tag needs a number not already listed.
     */
    public static final int tag_refesh_down_del1=7;
    public static final int tag_refresh_home_find=8; //刷新首页课程

    public static final int tag_clear_user_down=9; //清除下载
    public static final int tag_login_out=10; //登陆出去
    public static final int tag_offline_out=11; //在其他地方登陆了 被挤了
    public static final int tag_live_finish=12; //直播结束

    public static final int tag_refresh_course_info=13; //刷新课程详情
}
