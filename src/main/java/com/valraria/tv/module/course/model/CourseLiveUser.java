package com.valraria.tv.module.course.model;

/**
 * The viewer's rights in a live room: is_speak 1 lets the user talk in the chat, is_enter 0
 * means the user has been kicked out.
 */
public class CourseLiveUser {

    private int is_speak;
    private int is_enter;

    public int getIs_speak() {
        return is_speak;
    }

    public void setIs_speak(int is_speak) {
        this.is_speak = is_speak;
    }

    public int getIs_enter() {
        return is_enter;
    }

    public void setIs_enter(int is_enter) {
        this.is_enter = is_enter;
    }
}
