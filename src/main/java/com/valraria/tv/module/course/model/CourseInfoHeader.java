package com.valraria.tv.module.course.model;

/**
 * Header row marker of CourseInfoCate and CourseInfoList. It carries no data.
 */
public class CourseInfoHeader {
}
