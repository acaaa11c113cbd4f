package com.valraria.tv.module.main.model;

/**
 * A live entry of StudyCourseBean. Nothing reads it, so it declares no field.
 */
public class StudyCourseLive {
}
