package com.valraria.tv.module.login.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valraria.tv.R;

/**
 * Connects AggrementFragment to its layout: the constructor stores the WebView found under
 * R.id.aggrement_webview in the fragment's field, and unbind() clears that field again.
 */
public class AggrementFragment_ViewBinding implements Unbinder {
  private AggrementFragment target;

  public AggrementFragment_ViewBinding(AggrementFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view there is not a WebView.
    target.aggrementWebview = Utils.findRequiredViewAsType(source, R.id.aggrement_webview, "field 'aggrementWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    AggrementFragment target = this.target;
    // target is nulled first, so a second unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aggrementWebview = null;
  }
}
