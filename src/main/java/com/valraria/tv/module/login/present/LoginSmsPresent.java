package com.valraria.tv.module.login.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.login.fragment.LoginSmsFragment;

import java.util.Map;

import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Presenter for the SMS login tab. It only asks the server to send a code; the login itself goes
 * through LoginPresenter.
 */
public class LoginSmsPresent extends XPresent<LoginSmsFragment> {

	/**
	 * user/send_sms with the phone number under username. The reply goes to getCodeStatus,
	 * errors to onLoginApiError.
	 */
	public void sendCode(Context context, Map<String, String> params) {
		Api.getService(context)
				.SendPhoneCode(params)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<BaseModel>(context) {

					@Override
					public void onNext(BaseModel result) {
						getV().getCodeStatus(result);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onLoginApiError(error);
					}
				});
	}
}
