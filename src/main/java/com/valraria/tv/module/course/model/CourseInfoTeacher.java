package com.valraria.tv.module.course.model;

/**
 * A teacher of the course detail. No screen reads its fields, so none is declared.
 */
public class CourseInfoTeacher {
}
