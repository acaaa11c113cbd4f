package com.valraria.tv.module.login.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.valraria.tv.module.login.model.AccountResult;

import java.util.Map;

import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Presenter for the login screen's SMS and password logins. Both hand the account inside the
 * reply to getLoginData and errors to onLoginApiError.
 */
public class LoginPresenter extends XPresent<LoginActivity> {

	/**
	 * SMS login (user/sms_login) with the keys username and code.
	 */
	public void doLogin(Context context, Map<String, String> params) {
		Api.getService(context)
				.DoQuickLogin(params)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<AccountResult>(context) {

					@Override
					public void onNext(AccountResult result) {
						getV().getLoginData(result.getResult());
					}

					@Override
					protected void onFail(NetError error) {
						getV().onLoginApiError(error);
					}
				});
	}

	/**
	 * Password login (user/login) with the keys username and password.
	 */
	public void doPwdLogin(Context context, Map<String, String> params) {
		Api.getService(context)
				.DoPwdLogin(params)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<AccountResult>(context) {

					@Override
					public void onNext(AccountResult result) {
						getV().getLoginData(result.getResult());
					}

					@Override
					protected void onFail(NetError error) {
						getV().onLoginApiError(error);
					}
				});
	}
}
