/*
 * Base data subscriber for lists that also holds one shared page size.
 */
package com.obdera.g12emobile.model;

public abstract class BaseListModel<T> extends com.pritaren.commonlib.base.BaseDataSubscriber<T> {
    /**
     * Static and mutable, so the value is shared by every subclass and any change affects all of
     * them.
     */
    public static int pageSize = 3;

}
