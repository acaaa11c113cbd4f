/*
 * Requests the course column list for MainActivity. A CourseColumnResult is passed whole to
 * setData, and a NetError is passed to onApiError.
 */
package com.valraria.tv.module.main.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.main.activity.MainActivity;
import com.valraria.tv.module.main.model.CourseColumnResult;

import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MainPresent extends XPresent<MainActivity> {
	public void CourseColumnList(Context context) {
		// Binding to the activity's lifecycle as the last step drops the subscription when the
		// activity is destroyed, so getV() is not called on a finished screen.
		Api.getService(context)
				.CourseColumnList()
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<CourseColumnResult>(context) {

					@Override
					public void onNext(CourseColumnResult result) {
						getV().setData(result);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}


}
