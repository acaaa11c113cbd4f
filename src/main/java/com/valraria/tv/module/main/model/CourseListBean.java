/*
 * Holds one course's data as plain values: identifiers, counts, prices, image and expiry strings,
 * plus lists of teachers and info images. Each getter and setter reads or writes its field
 * directly, with no checks or conversions. Because the class is Serializable, Java serialization
 * of an instance also requires the CourseListTeacher and CourseInfoImg elements in its lists to be
 * serializable.
 */
package com.valraria.tv.module.main.model;

import java.io.Serializable;
import java.util.List;

public class CourseListBean implements Serializable{

    private int id;
    private String course_key;
    private String course_name;
    private int course_people;
    private String course_tag;
    /**
     * course_is_free is an int rather than a boolean, and this class defines no codes for it.
     */
    private int course_is_free;
    /**
     * Both prices are kept as strings, so comparing or adding them needs parsing first, and a
     * malformed value only shows up at that point.
     */
    private String course_original_price;
    private String course_present_price;
    /**
     * The chapter, section and class-hour totals are independent ints, and nothing keeps them
     * consistent with each other or with the lists below.
     */
    private int course_sum_chapter;
    private int course_sum_section;
    private int course_class_hour;
    private String course_min_src;
    /**
     * The expiry is kept as text, so no date parsing or time zone handling happens here.
     */
    private String course_expire_time;

    public String getCourse_expire_time() {
        return course_expire_time;
    }

    public void setCourse_expire_time(String course_expire_time) {
        this.course_expire_time = course_expire_time;
    }

    public String getCourse_min_src() {
        return course_min_src;
    }

    public void setCourse_min_src(String course_min_src) {
        this.course_min_src = course_min_src;
    }

    /**
     * Both lists are stored and returned by reference, so a caller that changes a returned list
     * changes this course too. Either list is null until it is set.
     */
    private List<CourseListTeacher> teacher;

    private List<CourseInfoImg> course_info_src;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_key() {
        return course_key;
    }

    public void setCourse_key(String course_key) {
        this.course_key = course_key;
    }

    public int getCourse_people() {
        return course_people;
    }

    public void setCourse_people(int course_people) {
        this.course_people = course_people;
    }

    public String getCourse_tag() {
        return course_tag;
    }

    public void setCourse_tag(String course_tag) {
        this.course_tag = course_tag;
    }

    public int getCourse_is_free() {
        return course_is_free;
    }

    public void setCourse_is_free(int course_is_free) {
        this.course_is_free = course_is_free;
    }

    public String getCourse_original_price() {
        return course_original_price;
    }

    public void setCourse_original_price(String course_original_price) {
        this.course_original_price = course_original_price;
    }

    public String getCourse_present_price() {
        return course_present_price;
    }

    public void setCourse_present_price(String course_present_price) {
        this.course_present_price = course_present_price;
    }

    public int getCourse_sum_chapter() {
        return course_sum_chapter;
    }

    public void setCourse_sum_chapter(int course_sum_chapter) {
        this.course_sum_chapter = course_sum_chapter;
    }

    public int getCourse_sum_section() {
        return course_sum_section;
    }

    public void setCourse_sum_section(int course_sum_section) {
        this.course_sum_section = course_sum_section;
    }

    public int getCourse_class_hour() {
        return course_class_hour;
    }

    public void setCourse_class_hour(int course_class_hour) {
        this.course_class_hour = course_class_hour;
    }

    public List<CourseListTeacher> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<CourseListTeacher> teacher) {
        this.teacher = teacher;
    }

    public List<CourseInfoImg> getCourse_info_src() {
        return course_info_src;
    }

    public void setCourse_info_src(List<CourseInfoImg> course_info_src) {
        this.course_info_src = course_info_src;
    }

}
