/*
 * Agreement screen shown by the splash until the user accepts it. Two buttons open
 * AggrementActivity with different arguments, and one sends an exit_app broadcast. The last
 * records acceptance in AppConfig and moves on to MainActivity. The button fields and the click
 * handler are wired by ButterKnife through the generated binding class.
 */
package com.valraria.tv.module.start.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valraria.tv.Base.AppConfig;
import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.module.login.activity.AggrementActivity;
import com.valraria.tv.module.main.activity.MainActivity;

import org.melrodor.mvp.router.Router;

public class StartAggrementActivity extends XActivity {
	@BindView(R.id.start_agree_user)
	Button startAgreeUser;
	@BindView(R.id.start_agree_privacy)
	Button startAgreePrivacy;
	@BindView(R.id.start_agree_no)
	Button startAgreeNo;
	@BindView(R.id.start_agree_yes)
	Button startAgreeYes;
	/**
	 * Must equal SPLASH_VER_CODE in StartActivity. Storing a smaller value would send the next
	 * launch back to this screen.
	 */
	private static final int SPLASH_VER_CODE = 1;

	private AppConfig mAppConfig;

	public static void show(Activity context){
		Router.newIntent(context).to(StartAggrementActivity.class).launch();
	}
	@Override
	public void initData(Bundle savedInstanceState) {
		mAppConfig = AppConfig.getInstance(getApplicationContext());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the four buttons and onClick. The binding throws if any of the ids is missing from
		// the inflated view.
		ButterKnife.bind(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_start_aggrement;
	}

	@Override
	public Object newP() {
		return null;
	}

	@OnClick({R.id.start_agree_user, R.id.start_agree_privacy, R.id.start_agree_no, R.id.start_agree_yes})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.start_agree_user:
				AggrementActivity.show(context, 1);
				break;
			case R.id.start_agree_privacy:
				AggrementActivity.show(context, 2);
				break;
			case R.id.start_agree_no:
				// This only broadcasts and does not finish the activity here, so leaving depends
				// on whatever receives exit_app.
				context.sendBroadcast(new Intent("exit_app"));
				break;
			case R.id.start_agree_yes:
				// Stored before leaving so that the check in StartActivity routes straight to
				// MainActivity on later launches.
				mAppConfig.setWelcomeShowed(SPLASH_VER_CODE);
				MainActivity.show(context, 0);
				finish();
				break;
			default:
				break;
		}
	}
}
