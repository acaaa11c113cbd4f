/*
 * Loads home screen data for HomeFragment through the shared request chain. The whole
 * HomeDataResult, not an unwrapped part, goes to setData, and a NetError goes to onApiError.
 */
package com.valraria.tv.module.main.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.main.fragment.HomeFragment;
import com.valraria.tv.module.main.model.HomeDataResult;

import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class HomePresent extends XPresent<HomeFragment> {
	public void getHomeData(Context context) {
		// Compose order is the response transformer, then the scheduler setup, then the lifecycle
		// binding, which ends the request together with the fragment's lifecycle.
		Api.getService(context)
				.getHomeData()
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<HomeDataResult>(context) {

					@Override
					public void onNext(HomeDataResult result) {
						getV().setData(result);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}
}
