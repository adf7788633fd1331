/*
 * Turns a raw response string into a T for the given Type.
 */
package com.pritaren.commonlib.parse;

import java.lang.reflect.Type;

public interface ResponseParser<T> {

    T parse(String response, Type type);

}
