package com.alnoren.meta.module.home.bean;

/**
 * Type with no fields, used as the element type of HomePackageAdapter.
 */
public class HomePackageBean {
}
