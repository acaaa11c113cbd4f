/*
 * Holds study statistics as plain values: a time frame as text, and counts of minutes, sections
 * and questions. Each value has a direct getter and setter with no range checks, so negative
 * counts are kept as given.
 */
package com.valraria.tv.module.main.model;

public class StudyCourseStaisics {

    private String time_frame;
    /**
     * The minute count is a long while the other counts are ints, so large minute totals fit
     * without overflow.
     */
    private long minute;
    private int section;
    private int questions;

    public String getTime_frame() {
        return time_frame;
    }

    public void setTime_frame(String time_frame) {
        this.time_frame = time_frame;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getQuestions() {
        return questions;
    }

    public void setQuestions(int questions) {
        this.questions = questions;
    }
}
