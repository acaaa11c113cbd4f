/*
 * Loads a course list for CourseListFragment. getCourseList queries the API with the given
 * parameters and hands the unwrapped result, together with the caller's isRefresh flag, to
 * setData. Failures go to onApiError.
 */
package com.valraria.tv.module.main.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.main.fragment.CourseListFragment;
import com.valraria.tv.module.main.model.CourseListResult;

import java.util.Map;

import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CourseListFPresent extends XPresent<CourseListFragment> {
	/**
	 * isRefresh plays no part in the request. It is final so the anonymous subscriber can capture
	 * it, and it goes back to the fragment unchanged, so the fragment receives the same flag it
	 * asked with.
	 */
	public void getCourseList(Context context, Map<String, String> params, final boolean isRefresh) {
		Api.getService(context)
				.getCourseList(params)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<CourseListResult>(context) {

					@Override
					public void onNext(CourseListResult result) {
						getV().setData(result.getResult(), isRefresh);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}
}
