/*
 * Declares the server endpoints as a Retrofit interface, which Api builds against its base URL.
 * The endpoints cover login, course data, play tracking, the user's courses, home data and ads.
 * Each call is a POST that returns an RxJava Flowable of either BaseModel or a specific result
 * type. The paths have no leading slash, so Retrofit appends them to the path of the base URL.
 */
package com.valraria.tv.lib.net;

import com.valraria.tv.module.course.model.CourseInfoResult;
import com.valraria.tv.module.course.model.CourseLiveResult;
import com.valraria.tv.module.login.model.AccountResult;
import com.valraria.tv.module.login.model.ScanUrlResult;
import com.valraria.tv.module.main.model.AdInfoResult;
import com.valraria.tv.module.main.model.CourseColumnResult;
import com.valraria.tv.module.main.model.CourseListResult;
import com.valraria.tv.module.main.model.HomeDataResult;
import com.valraria.tv.module.main.model.StudyCourseResult;

import io.reactivex.Flowable;

import java.util.Map;

import org.melrodor.mvp.base.BaseModel;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Methods marked FormUrlEncoded send their map entries as form fields, and Retrofit rejects a
 * FieldMap parameter that lacks that annotation. The three methods without it send no form fields.
 */
public interface ApiService {

    //登录模块
    @FormUrlEncoded
    @POST("user/send_vms")
    Flowable<BaseModel> SendVoiceCode(@FieldMap Map<String, String> options);            //语音验证码

    @FormUrlEncoded
    @POST("user/send_sms")
    Flowable<BaseModel> SendPhoneCode(@FieldMap Map<String, String> options);            //短信验证码

    @FormUrlEncoded
    @POST("user/sms_login")
    Flowable<AccountResult> DoQuickLogin(@FieldMap Map<String, String> options);         //手机号快速登录

    @FormUrlEncoded
    @POST("user/login")
    Flowable<AccountResult> DoPwdLogin(@FieldMap Map<String, String> options);            //账号密码登录

    /**
     * Fetches the address used for scan login; scanLoginStatus then checks whether the user
     * confirmed it.
     */
    @POST("scan/code_url")
    Flowable<ScanUrlResult> scanLoginUrl();                                               //获取扫码登录地址

    /**
     * Returns AccountResult, the same type as the password and SMS logins, so a confirmed scan can
     * be handled the same way as those.
     */
    @FormUrlEncoded
    @POST("scan/is_login")
    Flowable<AccountResult> scanLoginStatus(@FieldMap Map<String, String> options);      //查询用户是否扫码确认登录

    @FormUrlEncoded
    @POST("user/logout")
    Flowable<BaseModel> logout(@FieldMap Map<String, String> options);                   //退出

    //课程相关
    @POST("course/column_list")
    Flowable<CourseColumnResult> CourseColumnList();                                  //课程栏目

    @FormUrlEncoded
    @POST("course/list")
    Flowable<CourseListResult> getCourseList(@FieldMap Map<String, String> options); //课程栏目下课程 列表

    @FormUrlEncoded
    @POST("course/detail")
    Flowable<CourseInfoResult> getCourseInfo(@FieldMap Map<String, String> options); //课程详情

    @FormUrlEncoded
    @POST("live/detail")
    Flowable<CourseLiveResult>getCourseLive(@FieldMap Map<String, String> options); //直播详情

    /**
     * Reports study time, while updatePlayRecord below sends the play record as a separate
     * request.
     */
    @FormUrlEncoded
    @POST("statistics/user_study_duration")
    Flowable<BaseModel>updatePlayDuration(@FieldMap Map<String, String> options); //更新学习的时长

    @FormUrlEncoded
    @POST("course/play_record")
    Flowable<BaseModel>updatePlayRecord(@FieldMap Map<String, String> options);  //更新播放记录

    //我的课程
    @FormUrlEncoded
    @POST("statistics/user_course")
    Flowable<StudyCourseResult>getStudyCourse(@FieldMap Map<String, String> options); //获取用户学习的课程

    @FormUrlEncoded
    @POST("course/join_plan")
    Flowable<BaseModel>joinCourse(@FieldMap Map<String, String> options); //加入课程

    @POST("index/tv_index")
    Flowable<HomeDataResult> getHomeData();      //首页数据

    @FormUrlEncoded
    @POST("activity/detail")
    Flowable<AdInfoResult>getAdData(@FieldMap Map<String, String> options); //活动广告信息接口

    @FormUrlEncoded
    @POST("course/audition_record")
    Flowable<BaseModel>tryPlayRecord(@FieldMap Map<String, String> options); //试听记录
}
