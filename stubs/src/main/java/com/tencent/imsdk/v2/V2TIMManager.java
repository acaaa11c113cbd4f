/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2 / com.tencent.imsdk.message), which cannot be had here:
 * only the members this app calls, doing the work of ONE in-process chat hub shared (static state) by every
 * client in this JVM.
 *
 * Hub rules:
 *  - login(userID, userSig) needs both non-empty, else onError(70001, ...). Logging a userID in from another
 *    client kicks the client that had it: that one is logged out and its V2TIMSDKListener gets onKickedOffline().
 *  - initSDK(...) returns true and keeps login, groups and listeners; the latest V2TIMSDKListener is the one
 *    that gets called. No connection events are ever fired (the hub is always "connected").
 *  - joinGroup: the logged-in userID becomes a member (onSuccess), or onError(10013, ...) if it already is.
 *    Membership belongs to the userID and outlives logout. Not logged in: onError(6014, ...).
 *  - sendMessage(msg, "", groupID, ...): needs login (6014), a groupID (6017) and membership (10007). The message
 *    gets an id, sender = login user, the groupID, isSelf() true; it is stored in the group history and a copy
 *    (isSelf() false) goes to the advanced-msg listeners of every OTHER logged-in member, not to the sender's.
 *  - getGroupHistoryMessageList: the group's messages newest first, at most count, each as the caller sees it
 *    (isSelf() when the caller sent it). Needs login (6014).
 *  - The create*Message methods work without login. Nicknames and avatars are not kept: always "".
 *  - Every callback is posted to the main looper (under Robolectric: runs when the main looper is idled).
 *    Callbacks may be null.
 *
 * Test hooks:
 *  - getInstance(): the app's own client. The static getMessageManager()/getConversationManager() belong to it.
 *  - newClient(): another client on the same hub, with its own login user, SDK listener and message listeners,
 *    e.g. a teacher: c.login("JS01", "sig", cb); c.joinGroup("live_1", "", cb);
 *    c.getClientMessageManager().sendMessage(c.getClientMessageManager().createCustomMessage(json, "", null),
 *    "", "live_1", V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, cb).
 *    On such a client use getClientMessageManager(): the static getMessageManager() is always the app's.
 *  - reset(): forgets every client, login, group and message; getInstance() then gives a fresh client.
 *  - Kicking the app offline: log its userID in from a newClient().
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One client of the in-process chat hub (see the comment above). */
public class V2TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_ALREADY_GROUP_MEMBER = 10013;
    static final int ERR_USER_SIG_INVALID = 70001;

    // The hub; guarded by V2TIMManager.class.
    private static V2TIMManager appClient;
    /** userID → the client logged in with it. */
    private static final Map<String, V2TIMManager> online = new HashMap<>();
    /** groupID → member userIDs. */
    private static final Map<String, Set<String>> members = new HashMap<>();
    /** groupID → messages, oldest first. */
    private static final Map<String, List<V2TIMMessage>> history = new HashMap<>();
    private static int nextMsgID;

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private String loginUser;
    private V2TIMSDKListener sdkListener;

    private V2TIMManager() {
    }

    /** The app's own client. */
    public static synchronized V2TIMManager getInstance() {
        if (appClient == null) {
            appClient = new V2TIMManager();
        }
        return appClient;
    }

    /** Test hook: another independent client on the same hub. */
    public static V2TIMManager newClient() {
        return new V2TIMManager();
    }

    /** Test hook: empties the hub (clients, logins, groups, history). */
    public static synchronized void reset() {
        appClient = null;
        online.clear();
        members.clear();
        history.clear();
    }

    /** The app client's message manager. */
    public static V2TIMMessageManager getMessageManager() {
        return getInstance().messageManager;
    }

    /** The app client's conversation manager. */
    public static V2TIMConversationManager getConversationManager() {
        return getInstance().conversationManager;
    }

    /** Test hook: this client's own message manager. */
    public V2TIMMessageManager getClientMessageManager() {
        return messageManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        synchronized (V2TIMManager.class) {
            sdkListener = listener;
        }
        return true;
    }

    /** The logged-in userID, or null when logged out. */
    public String getLoginUser() {
        synchronized (V2TIMManager.class) {
            return loginUser;
        }
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            postError(callback, ERR_USER_SIG_INVALID, "userSig is invalid");
            return;
        }
        synchronized (V2TIMManager.class) {
            if (loginUser != null) {
                online.remove(loginUser);
            }
            V2TIMManager other = online.get(userID);
            if (other != null && other != this) {
                other.loginUser = null;
                V2TIMSDKListener kicked = other.sdkListener;
                if (kicked != null) {
                    post(kicked::onKickedOffline);
                }
            }
            online.put(userID, this);
            loginUser = userID;
        }
        postSuccess(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (V2TIMManager.class) {
            if (loginUser != null && online.get(loginUser) == this) {
                online.remove(loginUser);
            }
            loginUser = null;
        }
        postSuccess(callback);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        synchronized (V2TIMManager.class) {
            if (loginUser == null) {
                postError(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Set<String> group = members.get(groupID);
            if (group == null) {
                group = new HashSet<>();
                members.put(groupID, group);
            }
            if (!group.add(loginUser)) {
                postError(callback, ERR_ALREADY_GROUP_MEMBER, "already group member");
                return;
            }
        }
        postSuccess(callback);
    }

    /** Sends msg into groupID from this client (V2TIMMessageManager.sendMessage). */
    String send(V2TIMMessage msg, String groupID, V2TIMSendCallback<V2TIMMessage> callback) {
        Map<V2TIMManager, V2TIMMessage> copies = new HashMap<>();
        synchronized (V2TIMManager.class) {
            if (loginUser == null) {
                postError(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            if (TextUtils.isEmpty(groupID)) {
                postError(callback, ERR_INVALID_PARAMETERS, "invalid groupID");
                return null;
            }
            Set<String> group = members.get(groupID);
            if (group == null || !group.contains(loginUser)) {
                postError(callback, ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
                return null;
            }
            msg.msgID = "msg-" + (++nextMsgID);
            msg.sender = loginUser;
            msg.groupID = groupID;
            msg.self = true;
            List<V2TIMMessage> list = history.get(groupID);
            if (list == null) {
                list = new ArrayList<>();
                history.put(groupID, list);
            }
            list.add(msg.copyFor(null));
            for (String member : group) {
                V2TIMManager client = online.get(member);
                if (client != null && client != this) {
                    copies.put(client, msg.copyFor(member));
                }
            }
        }
        for (Map.Entry<V2TIMManager, V2TIMMessage> e : copies.entrySet()) {
            post(() -> e.getKey().messageManager.deliver(e.getValue()));
        }
        if (callback != null) {
            post(() -> callback.onSuccess(msg));
        }
        return msg.msgID;
    }

    /** The group's history as this client sees it, newest first, at most count. */
    void history(String groupID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (V2TIMManager.class) {
            if (loginUser == null) {
                postError(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMMessage> list = history.get(groupID);
            if (list != null) {
                for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
                    result.add(list.get(i).copyFor(loginUser));
                }
            }
        }
        if (callback != null) {
            post(() -> callback.onSuccess(result));
        }
    }

    /** Runs r on the main thread, later. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void postSuccess(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    private static void postError(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    private static void postError(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }
}
