/*
 * Presenter for the course info screen. Each method calls one API through Api.getService(context),
 * then applies the XApi transformer and scheduler and the view's bindToLifecycle step. Success
 * goes to the view's setData or setJoinResult, and failure to onApiError.
 */
package com.valraria.tv.module.course.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.course.activity.CourseInfoActivity;
import com.valraria.tv.module.course.model.CourseInfoResult;

import java.util.Map;

import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CourseInfoPresent extends XPresent<CourseInfoActivity> {

    public void getCourseInfo(Context context, Map<String, String> map) {
        Api.getService(context)
                .getCourseInfo(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseInfoResult>(context) {
                    @Override
                    public void onNext(CourseInfoResult courseInfoResult) {
                        getV().setData(courseInfoResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * course_id is not read from the reply. It is captured from the argument and handed to
     * setJoinResult once the join call succeeds, so the view learns which course was joined even
     * though the response is only a BaseModel.
     */
    public void joinCourse(Context context, Map<String, String> map, String course_id) {
        Api.getService(context)
                .joinCourse(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().setJoinResult(course_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
