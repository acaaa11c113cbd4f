/*
 * ButterKnife binder that fills the four TextView fields of LivingLeaveDialog from a view tree and
 * sets them back to null in unbind. The one-argument constructor uses the dialog window's decor
 * view as the source, so the content view must already be set when it runs. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails if an id is absent or the view is of another
 * type.
 */
package com.valraria.tv.lib.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valraria.tv.R;

public class LivingLeaveDialog_ViewBinding implements Unbinder {
    private LivingLeaveDialog target;

    public LivingLeaveDialog_ViewBinding(LivingLeaveDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LivingLeaveDialog_ViewBinding(LivingLeaveDialog target, View source) {
        this.target = target;

        target.messageTipTitle = Utils.findRequiredViewAsType(source, R.id.message_tip_title, "field 'messageTipTitle'", TextView.class);
        target.messageTipDesc = Utils.findRequiredViewAsType(source, R.id.message_tip_desc, "field 'messageTipDesc'", TextView.class);
        target.messageTipNo = Utils.findRequiredViewAsType(source, R.id.message_tip_no, "field 'messageTipNo'", TextView.class);
        target.messageTipYes = Utils.findRequiredViewAsType(source, R.id.message_tip_yes, "field 'messageTipYes'", TextView.class);
    }

    @Override
    public void unbind() {
        LivingLeaveDialog target = this.target;
        // Clearing target on the first call makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageTipTitle = null;
        target.messageTipDesc = null;
        target.messageTipNo = null;
        target.messageTipYes = null;
    }
}
