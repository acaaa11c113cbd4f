package com.valraria.tv.module.main.model;

/**
 * Result of activity/detail. The ad screen keeps it but reads no field from it, so none is
 * declared.
 */
public class AdInfoBean {
}
