package com.valraria.tv.module.login.present;

import android.content.Context;

import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.login.fragment.LoginScanFragment;
import com.valraria.tv.module.login.model.AccountResult;
import com.valraria.tv.module.login.model.ScanUrlResult;

import java.util.Map;

import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Presenter for the scan login tab: fetches the QR address and polls its status. Whole replies
 * are handed on; errors go to onApiError.
 */
public class LoginScanPresent extends XPresent<LoginScanFragment> {

	/**
	 * scan/code_url, no parameters. The reply goes to setData.
	 */
	public void scanLoginUrl(Context context) {
		Api.getService(context)
				.scanLoginUrl()
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<ScanUrlResult>(context) {

					@Override
					public void onNext(ScanUrlResult result) {
						getV().setData(result);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	/**
	 * scan/is_login with only_code. The reply goes to setLoginStatus.
	 */
	public void scanLoginStatus(Context context, Map<String, String> params) {
		Api.getService(context)
				.scanLoginStatus(params)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<AccountResult>(context) {

					@Override
					public void onNext(AccountResult result) {
						getV().setLoginStatus(result);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}
}
