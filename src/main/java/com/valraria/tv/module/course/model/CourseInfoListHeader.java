package com.valraria.tv.module.course.model;

/**
 * List header row marker of CourseInfoList. It carries no data.
 */
public class CourseInfoListHeader {
}
