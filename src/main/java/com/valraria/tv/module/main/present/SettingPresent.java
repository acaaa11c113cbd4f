/*
 * Sends a logout request for SettingActivity. The response is read only as a BaseModel and passed
 * to LogoutStatus, so the activity decides what the returned model means. A NetError goes to
 * onApiError.
 */
package com.valraria.tv.module.main.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.main.activity.SettingActivity;

import java.util.Map;

import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SettingPresent extends XPresent<SettingActivity> {
	public void logout(Context context, Map<String, String> params) {
		Api.getService(context)
				.logout(params)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<BaseModel>(context) {

					@Override
					public void onNext(BaseModel model) {
						// onNext only forwards the model, and this presenter keeps no state of its
						// own to clear.
						getV().LogoutStatus(model);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}
}
