/*
 * Wraps one private map from string keys to arbitrary object values.
 */
package com.alnoren.meta.module.library.bean;

import java.util.Map;

public class LibraryMomentPayBean {

    private Map<String, Object> map;
}
