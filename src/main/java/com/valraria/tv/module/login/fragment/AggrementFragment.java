/*
 * Shows the page named by the "url" fragment argument in a WebView with a see-through background,
 * and creates no presenter.
 */
package com.valraria.tv.module.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.valraria.tv.Base.XFragment;
import com.valraria.tv.R;

public class AggrementFragment extends XFragment {
    private String url;
    @BindView(R.id.aggrement_webview)
    WebView aggrementWebview;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments holding a "url" string must be set before the fragment is shown, since
        // getArguments() is used without a null check.
        url = getArguments().getString("url");

        aggrementWebview.setBackgroundColor(Color.TRANSPARENT);
        // The colour call gives the view a background drawable, and this sets its alpha to 0 as
        // well.
        aggrementWebview.getBackground().setAlpha(0);

        aggrementWebview.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aggrement;
    }
}
