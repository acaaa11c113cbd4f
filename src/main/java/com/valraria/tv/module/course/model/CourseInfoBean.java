/*
 * Holds one course's detail record: name, pricing, state flags, three CourseInfoImg lists, a
 * chapter list, related courses, teachers and share text. Two nested static classes hold the rest:
 * RelationBean holds a related-course link, and ShareInfoDTO holds the share title, description,
 * src and link. Every member is a private field with a getter and setter that store and return it
 * unchanged. Unlike CourseCateBean, neither this class nor its nested classes implement
 * Serializable.
 */
package com.valraria.tv.module.course.model;

import java.util.List;

/**
 * Not Serializable, so as it stands an instance cannot be put into a Bundle with putSerializable.
 */
public class CourseInfoBean {
    private String course_alias;
    /**
     * An int with no range check; any value is stored as given.
     */
    private int learning_rate;
    /**
     * in_study_plan and id also appear on CourseCateBean; they are separate fields, and nothing
     * here links the two.
     */
    private int in_study_plan;
    private int id;
    private String course_name;
    private String course_min_src;
    private String course_desc;
    /**
     * course_info_src, course_common_src and teacher_img all hold CourseInfoImg but are separate
     * lists, so filling one does not fill the others.
     */
    private List<CourseInfoImg> course_info_src;
    private List<CourseInfoImg> course_common_src;
    private String course_tag;
    private String course_key;
    private int course_people;
    /**
     * course_is_free, course_is_expire and course_is_shelf are ints rather than booleans, and read
     * 0 until set.
     */
    private int course_is_free;
    /**
     * Prices are Strings, so any sum or comparison needs parsing first, and the caller must handle
     * a null or non-numeric value.
     */
    private String course_original_price;
    private String course_present_price;
    /**
     * The expire time is a String, and course_is_expire is a separate int; nothing here keeps the
     * two in step.
     */
    private String course_expire_time;
    private int course_class_hour;
    /**
     * Holds CourseSectionBean items, a different type from the CourseCateBean list that
     * CourseInfoFragment receives.
     */
    private List<CourseSectionBean> chapter;
    /**
     * Each item is a RelationBean, declared below.
     */
    private List<RelationBean> relation;
    private List<CourseInfoTeacher> teacher;
    private List<CourseInfoImg> teacher_img;
    private int course_is_expire;
    private int course_is_shelf;
    private int goodid;
    /**
     * Null until set, so callers must check it before reading any share field.
     */
    private ShareInfoDTO share_info;

    /**
     * List getters return the stored list itself rather than a copy, so changes made through it
     * alter this bean.
     */
    public List<CourseInfoImg> getTeacher_img() {
        return teacher_img;
    }

    /**
     * List setters keep the caller's list by reference.
     */
    public void setTeacher_img(List<CourseInfoImg> teacher_img) {
        this.teacher_img = teacher_img;
    }

    public int getCourse_is_shelf() {
        return course_is_shelf;
    }

    public void setCourse_is_shelf(int course_is_shelf) {
        this.course_is_shelf = course_is_shelf;
    }

    /**
     * The matching setter sits further down, after the goodid accessors.
     */
    public int getCourse_is_expire() {
        return course_is_expire;
    }

    public int getGoodid() {
        return goodid;
    }

    public void setGoodid(int goodid) {
        this.goodid = goodid;
    }

    public void setCourse_is_expire(int course_is_expire) {
        this.course_is_expire = course_is_expire;
    }

    public int getLearning_rate() {
        return learning_rate;
    }

    public void setLearning_rate(int learning_rate) {
        this.learning_rate = learning_rate;
    }

    public int getIn_study_plan() {
        return in_study_plan;
    }

    public void setIn_study_plan(int in_study_plan) {
        this.in_study_plan = in_study_plan;
    }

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

    public String getCourse_min_src() {
        return course_min_src;
    }

    public void setCourse_min_src(String course_min_src) {
        this.course_min_src = course_min_src;
    }

    public String getCourse_alias() {
        return course_alias;
    }

    public void setCourse_alias(String course_alias) {
        this.course_alias = course_alias;
    }

    public String getCourse_desc() {
        return course_desc;
    }

    public void setCourse_desc(String course_desc) {
        this.course_desc = course_desc;
    }

    public List<CourseInfoImg> getCourse_info_src() {
        return course_info_src;
    }

    public void setCourse_info_src(List<CourseInfoImg> course_info_src) {
        this.course_info_src = course_info_src;
    }

    public List<CourseInfoImg> getCourse_common_src() {
        return course_common_src;
    }

    public void setCourse_common_src(List<CourseInfoImg> course_common_src) {
        this.course_common_src = course_common_src;
    }

    public String getCourse_tag() {
        return course_tag;
    }

    public void setCourse_tag(String course_tag) {
        this.course_tag = course_tag;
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

    public String getCourse_expire_time() {
        return course_expire_time;
    }

    public void setCourse_expire_time(String course_expire_time) {
        this.course_expire_time = course_expire_time;
    }

    public int getCourse_class_hour() {
        return course_class_hour;
    }

    public void setCourse_class_hour(int course_class_hour) {
        this.course_class_hour = course_class_hour;
    }

    public List<CourseSectionBean> getChapter() {
        return chapter;
    }

    public void setChapter(List<CourseSectionBean> chapter) {
        this.chapter = chapter;
    }

    public List<RelationBean> getRelation() {
        return relation;
    }

    public void setRelation(List<RelationBean> relation) {
        this.relation = relation;
    }

    public List<CourseInfoTeacher> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<CourseInfoTeacher> teacher) {
        this.teacher = teacher;
    }

    public ShareInfoDTO getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoDTO share_info) {
        this.share_info = share_info;
    }

    /**
     * A static nested class, so it is built without an outer CourseInfoBean; it pairs two int
     * course ids with a tag name.
     */
    public static class RelationBean {

        private int course_id;
        private int cover_course_id;
        private String tag_name;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getCover_course_id() {
            return cover_course_id;
        }

        public void setCover_course_id(int cover_course_id) {
            this.cover_course_id = cover_course_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

    }

    /**
     * Static like RelationBean; its four String fields read null until set.
     */
    public static class ShareInfoDTO {

        private String course_share_title;
        private String course_share_desc;
        private String course_share_src;
        private String course_share_link;

        public String getCourse_share_title() {
            return course_share_title;
        }

        public void setCourse_share_title(String course_share_title) {
            this.course_share_title = course_share_title;
        }

        public String getCourse_share_desc() {
            return course_share_desc;
        }

        public void setCourse_share_desc(String course_share_desc) {
            this.course_share_desc = course_share_desc;
        }

        public String getCourse_share_src() {
            return course_share_src;
        }

        public void setCourse_share_src(String course_share_src) {
            this.course_share_src = course_share_src;
        }

        public String getCourse_share_link() {
            return course_share_link;
        }

        /**
         * Each ShareInfoDTO setter stores its String as given, and the link gets no format check.
         */
        public void setCourse_share_link(String course_share_link) {
            this.course_share_link = course_share_link;
        }
    }
}
