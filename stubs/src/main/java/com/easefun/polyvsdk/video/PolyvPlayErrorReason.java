/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls.
 * The app only uses the nested annotation to mark an error-reason int. */
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {

    /** Marks an int holding a play error reason. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
