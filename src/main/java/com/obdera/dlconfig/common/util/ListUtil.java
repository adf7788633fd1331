/*
 * Collection checks that accept null: a null collection counts as empty and has size 0.
 */
package com.obdera.dlconfig.common.util;

import java.util.Collection;

/**
 * 集合工具
 */
public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
