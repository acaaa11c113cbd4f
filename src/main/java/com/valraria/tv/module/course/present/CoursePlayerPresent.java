/*
 * Presenter for the course player screen. getCourseInfo loads course details into the view, while
 * the record, trial and duration methods send play progress without the lifecycle binding. After a
 * play record update succeeds, a RefreshCourseInfoMsg is posted on the BusProvider bus for its
 * subscribers. Failures of those reporting calls are dropped with no view call.
 */
package com.valraria.tv.module.course.present;

import android.content.Context;

import com.valraria.tv.lib.Message.RefreshCourseInfoMsg;
import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.course.activity.CoursePlayerActivity;
import com.valraria.tv.module.course.model.CourseInfoResult;

import java.util.Map;

import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CoursePlayerPresent extends XPresent<CoursePlayerActivity> {

    /**
     * Only this method is composed with bindToLifecycle, and only it reports failure to the view
     * through onApiError.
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
                        getV().setData(courseInfoResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * On success a RefreshCourseInfoMsg goes onto the bus. On failure nothing happens, so no
     * refresh message is posted and the view is not told.
     */
    public void updatePlayRecord(Context context, Map<String, String> map) {
        Api.getService(context)
                .updatePlayRecord(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new RefreshCourseInfoMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }

                });
    }

    /**
     * Calls tryPlayRecord and ignores both outcomes, so callers get no signal about whether the
     * request succeeded.
     */
    public void tryPlayRecord(Context context, Map<String, String> map) {
        Api.getService(context)
                .tryPlayRecord(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }

                });
    }

    /**
     * Uses the same updatePlayRecord endpoint and the same refresh post as updatePlayRecord. The
     * two differ only in the map the caller builds, so any difference between a finish record and
     * a progress record must be carried in that map.
     */
    public void updatePlayFinsihRecord(Context context, Map<String, String> map) {
        Api.getService(context)
                .updatePlayRecord(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new RefreshCourseInfoMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }

                });
    }

    /**
     * Reports play duration. Success and failure both end here with no view call and no bus
     * message.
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
                    }

                });
    }
}
