/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see V2TIMManager). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: an ordered element list (the first element gives the type) and, once sent, its id, sender and
 * group. A message made with `new` has no element (type NONE).
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    public static final int V2TIM_PRIORITY_NORMAL = 2;

    private final List<V2TIMElem> elems;
    private final Message message;
    String msgID;
    String sender;
    String groupID;
    boolean self;

    public V2TIMMessage() {
        this(new ArrayList<>(), new Message());
    }

    private V2TIMMessage(List<V2TIMElem> elems, Message message) {
        this.elems = elems;
        this.message = message;
    }

    void addElem(V2TIMElem elem) {
        elem.owner = this;
        elems.add(elem);
        message.getMessageBaseElements().add(elem.element());
    }

    /** The copy a member sees: same id, sender, group and elements, isSelf() for the sender only. */
    V2TIMMessage copyFor(String viewer) {
        V2TIMMessage copy = new V2TIMMessage(elems, message);
        copy.msgID = msgID;
        copy.sender = sender;
        copy.groupID = groupID;
        copy.self = sender != null && sender.equals(viewer);
        return copy;
    }

    public int getElemType() {
        return elems.isEmpty() ? V2TIM_ELEM_TYPE_NONE : elems.get(0).element().getElementType();
    }

    public V2TIMTextElem getTextElem() {
        return getElemType() == V2TIM_ELEM_TYPE_TEXT ? (V2TIMTextElem) elems.get(0) : null;
    }

    public V2TIMFaceElem getFaceElem() {
        return getElemType() == V2TIM_ELEM_TYPE_FACE ? (V2TIMFaceElem) elems.get(0) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return getElemType() == V2TIM_ELEM_TYPE_CUSTOM ? (V2TIMCustomElem) elems.get(0) : null;
    }

    public Message getMessage() {
        return message;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    /** Profiles are not kept by the hub, so there is never a nickname. */
    public String getNickName() {
        return "";
    }

    /** Profiles are not kept by the hub, so there is never an avatar. */
    public String getFaceUrl() {
        return "";
    }

    public String getGroupID() {
        return groupID;
    }
}
