/*
 * Callback with no-op start and finish hooks around an ApiResponse; override either.
 */
package com.pritaren.commonlib.parse;

import com.pritaren.commonlib.base.ApiResponse;

public abstract class ParseCallback<T> {

    public void onStart(ApiResponse<T> response) {
    }

    public void onFinish(ApiResponse<T> response) {
    }

}
