package org.melrodor.mvp.event;

public interface IBus {

    /**
     * Base of every event posted on the bus; receivers tell events apart by getTag.
     */
    abstract class AbsEvent {
        public abstract int getTag();
    }
}
