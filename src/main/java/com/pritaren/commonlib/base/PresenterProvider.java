/*
 * Factory that an implementer uses to build its BaseRequest subtype.
 */
package com.pritaren.commonlib.base;

public interface PresenterProvider<T extends BaseRequest> {

    T createPresenter();
}
