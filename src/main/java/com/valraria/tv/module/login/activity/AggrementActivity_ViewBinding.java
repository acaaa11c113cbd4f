/*
 * Fills AggrementActivity's two tab layouts and its frame from view ids, and clears those fields
 * again. The one-argument constructor searches the window's decor view. unbind nulls target before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.valraria.tv.module.login.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valraria.tv.R;
import com.valraria.tv.lib.widget.ScaleLayout;

public class AggrementActivity_ViewBinding implements Unbinder {
    private AggrementActivity target;

    public AggrementActivity_ViewBinding(AggrementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AggrementActivity_ViewBinding(AggrementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, quoting the field description, when the id is missing or
        // the view has a different type.
        target.aggrementUserTabLay = Utils.findRequiredViewAsType(source, R.id.aggrement_user_tab_lay, "field 'aggrementUserTabLay'", ScaleLayout.class);
        target.aggrementPrivacyTabLay = Utils.findRequiredViewAsType(source, R.id.aggrement_privacy_tab_lay, "field 'aggrementPrivacyTabLay'", ScaleLayout.class);
        target.aggrementFrame = Utils.findRequiredViewAsType(source, R.id.aggrement_frame, "field 'aggrementFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AggrementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aggrementUserTabLay = null;
        target.aggrementPrivacyTabLay = null;
        target.aggrementFrame = null;
    }
}
