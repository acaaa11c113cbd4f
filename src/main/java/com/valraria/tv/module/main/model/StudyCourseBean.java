/*
 * Groups a study statistics object with a list of live items and a list of courses as one value.
 * All three are held as given and stay null until set.
 */
package com.valraria.tv.module.main.model;

import java.util.List;

public class StudyCourseBean {

    private StudyCourseStaisics study;
    private List<StudyCourseLive> live;
    private List<StudyCourseList> course;

    public StudyCourseStaisics getStudy() {
        return study;
    }

    public void setStudy(StudyCourseStaisics study) {
        this.study = study;
    }

    public List<StudyCourseLive> getLive() {
        return live;
    }

    public void setLive(List<StudyCourseLive> live) {
        this.live = live;
    }

    public List<StudyCourseList> getCourse() {
        return course;
    }

    public void setCourse(List<StudyCourseList> course) {
        this.course = course;
    }

}
