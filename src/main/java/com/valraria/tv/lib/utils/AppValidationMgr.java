package com.valraria.tv.lib.utils;

import java.util.regex.Pattern;

/**
 * Input checks for the login forms.
 */
public class AppValidationMgr {

    /** Mainland mobile number: 11 digits, starting 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for a mainland mobile number such as "13800138000"; false for null, "" and anything
     * else.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
