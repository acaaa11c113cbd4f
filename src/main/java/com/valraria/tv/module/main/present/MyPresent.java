/*
 * Fetches study course data for MyFragment with parameters supplied by the caller. The result and
 * the isShowDialog flag go together to setData, and errors go to onApiError.
 */
package com.valraria.tv.module.main.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.main.fragment.MyFragment;
import com.valraria.tv.module.main.model.StudyCourseResult;

import java.util.Map;

import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyPresent extends XPresent<MyFragment> {
	/**
	 * isShowDialog does not affect the request. It is final so the subscriber can capture it and
	 * return it to the fragment unchanged.
	 */
	public void getStudyCourse(Context context, Map<String,String> params,final boolean isShowDialog) {
		Api.getService(context)
				.getStudyCourse(params)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<StudyCourseResult>(context) {

					@Override
					public void onNext(StudyCourseResult result) {
						getV().setData(result,isShowDialog);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

}
