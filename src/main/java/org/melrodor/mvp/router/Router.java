/*
 * Fluent builder for starting an activity: newIntent records the source, to sets the target class,
 * putInt and putString fill one extras Bundle, and anim sets optional transition resources. to
 * must be called before launch, because the Intent constructor needs the target class.
 */
package org.melrodor.mvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity: Router.newIntent(from).to(X.class).putString(..).anim(in, out).launch().
 */
public class Router {

    private Activity from;
    private Class<?> to;
    private Bundle data = new Bundle();
    private int enterAnim;
    private int exitAnim;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router anim(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(from, to);
        intent.putExtras(data);
        from.startActivity(intent);
        // Both ids default to 0, so the transition is overridden only when anim set a nonzero one;
        // it follows startActivity so it applies to that start.
        if (enterAnim != 0 || exitAnim != 0) {
            from.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
