package com.alnoren.meta.util;

import java.util.Collection;

/**
 * 集合判空
 */
public class CollectionUtil {

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
