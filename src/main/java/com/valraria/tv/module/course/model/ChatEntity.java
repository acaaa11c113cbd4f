/*
 * Holds one chat entry for a course live room: the Tencent IM message plus a sender name, several
 * int markers and several strings, all set by whoever builds the entry. Every member is a plain
 * private field with a getter and a setter, and nothing here checks values.
 */
package com.valraria.tv.module.course.model;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 描述：课程直播间会话实体类.
 */
public class ChatEntity {
    private int bigEmojiconIndex; // 大表情Index
    /**
     * Two accessor pairs share this field: setSenderName and setGrpSendName both write it, and
     * getSenderName and getGrpSendName both return it.
     */
    private String grpSendName;//发消息人名称
    /**
     * Stored by reference exactly as given; no copy is made.
     */
    private V2TIMMessage message;//消息IM实体
    /**
     * type, role, tag and releytype read 0 until set, and nothing here limits their range.
     */
    private int type;
    private String faceFile;
    private int role;
    private int tag;
    /**
     * src, faceFile, noteId and noteContent stay null until set.
     */
    private String src;
    private String noteId;
    private String noteContent;
    private int releytype;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    public V2TIMMessage getMessage() {
        return message;
    }

    public void setMessage(V2TIMMessage message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFaceFile() {
        return faceFile;
    }

    public void setFaceFile(String faceFile) {
        this.faceFile = faceFile;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getBigEmojiconIndex() {
        return bigEmojiconIndex;
    }

    public void setBigEmojiconIndex(int bigEmojiconIndex) {
        this.bigEmojiconIndex = bigEmojiconIndex;
    }

    public String getGrpSendName() {
        return grpSendName;
    }

    public void setGrpSendName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getReleytype() {
        return releytype;
    }

    public void setReleytype(int releytype) {
        this.releytype = releytype;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }
}
