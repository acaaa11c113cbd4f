package com.valraria.tv.module.login.model;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.base.BaseModel;

/**
 * Reply of the SMS login, the password login and the scan status poll. For the scan poll the
 * account also carries is_scan_login; the other account fields matter only once it is 3.
 */
public class AccountResult extends BaseModel {

    private Account result;

    public Account getResult() {
        return result;
    }

    public void setResult(Account result) {
        this.result = result;
    }
}
