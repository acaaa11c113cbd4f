package com.valraria.tv.module.login.present;

import com.valraria.tv.module.login.fragment.LoginPwdFragment;

import org.melrodor.mvp.mvp.XPresent;

/**
 * Presenter of the password tab. The fragment hands its login to LoginActivity, whose
 * LoginPresenter sends it, so nothing is requested from here.
 */
public class LoginPwdPresent extends XPresent<LoginPwdFragment> {
}
