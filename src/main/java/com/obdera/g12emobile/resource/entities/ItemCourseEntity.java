/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package com.obdera.g12emobile.resource.entities;

import java.io.Serializable;

public class ItemCourseEntity implements Serializable {
}
