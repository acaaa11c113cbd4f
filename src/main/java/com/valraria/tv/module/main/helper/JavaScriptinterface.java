/*
 * Exposes two methods to JavaScript running in a web page. These let the page move the hosting
 * Activity either to the course detail screen, with string extras taken from a query-like string,
 * or to the login screen. Each method starts the new screen and then finishes the hosting
 * Activity.
 */
package com.valraria.tv.module.main.helper;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.valraria.tv.module.course.activity.CourseInfoActivity;
import com.valraria.tv.module.login.activity.LoginActivity;

public class JavaScriptinterface {

    Activity mActivity;

    public JavaScriptinterface(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Opens only the course screen; any other class name is ignored. A piece of extra without a
     * value is skipped.
     */
    @JavascriptInterface
    public void jumpActivity(String className, String extra) {
        if (!CourseInfoActivity.class.getName().equals(className)) {
            return;
        }
        String[] pairs;
        Class<?> cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // For example, "id=12&name=math" becomes the extras id="12" and name="math", and in
        // "a=b=c" only "b" is stored under "a".
        pairs = extra.split("&");
        Intent intent = new Intent(mActivity,cls);
        for (int i = 0;i< pairs.length; i++){
            String[] pair = pairs[i].split("=");
            if (pair.length < 2){
                continue;
            }
            // Every value is stored as a String, so the receiving screen must read it with
            // getStringExtra even when it looks numeric.
            intent.putExtra(pair[0],pair[1]);
        }
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @JavascriptInterface
    public void jumpRegister() {
        LoginActivity.show(mActivity);
        mActivity.finish();
    }

}
