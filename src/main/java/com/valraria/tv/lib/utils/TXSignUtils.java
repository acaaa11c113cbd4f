package com.valraria.tv.lib.utils;

/**
 * Reading of Tencent IM login error codes.
 */
public class TXSignUtils {

    /**
     * True when the IM login failed because the user sig is expired or not valid for this user,
     * so a new sig has to be fetched: 6206 (sig expired, SDK side), 70001 (sig expired), 70003
     * (sig invalid), 70009 (sig verification failed), 70013 (sig does not match the user id),
     * 70014 (sig does not match the app id), 70016 (verification key not found).
     */
    public static boolean SignOut(int code) {
        switch (code) {
            case 6206:
            case 70001:
            case 70003:
            case 70009:
            case 70013:
            case 70014:
            case 70016:
                return true;
            default:
                return false;
        }
    }
}
