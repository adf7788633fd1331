/*
 * Declares an empty interface that WXLoginController takes and stores as its callback.
 */
package com.obdera.g12emobile.login.thirdparty;

public interface LoginCallback {
}
