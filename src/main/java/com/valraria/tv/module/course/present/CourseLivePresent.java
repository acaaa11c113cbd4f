/*
 * Presenter for the live course screen, wrapping four API calls in the same chain of XApi
 * transformer and scheduler. Only getCourseLive passes data to the view, by handing the
 * CourseLiveBean to setData. The info, play record and duration calls drop their successful
 * replies. Every failure is forwarded to the view's onApiError.
 */
package com.valraria.tv.module.course.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.course.activity.CourseLivingActivity;
import com.valraria.tv.module.course.model.CourseInfoResult;
import com.valraria.tv.module.course.model.CourseLiveResult;

import java.util.Map;

import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CourseLivePresent extends XPresent<CourseLivingActivity> {
    /**
     * Passes the whole CourseLiveBean to the view, including a prompt list that stays null if it
     * was never set.
     */
    public void getCourseLive(Context context, Map<String, String> map) {
        Api.getService(context)
                .getCourseLive(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseLiveResult>(context) {
                    @Override
                    public void onNext(CourseLiveResult courseLiveResult) {
                        getV().setData(courseLiveResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The reply is received and dropped, so this call matters only for the request it sends and
     * for reporting a failure to the view.
     */
    public void getCourseInfo(Context context, Map<String, String> map) {
        Api.getService(context)
                .getCourseInfo(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseInfoResult>(context) {
                    @Override
                    public void onNext(CourseInfoResult courseInfoResult) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * Unlike the first two methods, this chain has no bindToLifecycle step. Success is ignored,
     * and failure still goes to onApiError.
     */
    public void updatePlayRecord(Context context, Map<String, String> map) {
        Api.getService(context)
                .updatePlayRecord(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * Same shape as updatePlayRecord but against updatePlayDuration. The map supplies every
     * request parameter, since nothing is added here.
     */
    public void updatePlayDuration(Context context, Map<String, String> map) {
        Api.getService(context)
                .updatePlayDuration(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
}
