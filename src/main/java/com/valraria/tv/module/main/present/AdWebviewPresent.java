/*
 * Fetches ad data for AdWebviewActivity. getAdData sends the request parameters to the API
 * service. It passes the unwrapped result to the view's setData, or the NetError to onApiError.
 */
package com.valraria.tv.module.main.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.main.activity.AdWebviewActivity;
import com.valraria.tv.module.main.model.AdInfoResult;

import java.util.Map;

import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AdWebviewPresent extends XPresent<AdWebviewActivity> {
	public void getAdData(Context context, Map<String, String> params) {
		// The request is bound to the activity's lifecycle, so the subscription ends with the
		// activity and neither callback reaches it afterwards.
		Api.getService(context)
				.getAdData(params)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<AdInfoResult>(context) {

					@Override
					public void onNext(AdInfoResult result) {
						getV().setData(result.getResult());
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}
}
