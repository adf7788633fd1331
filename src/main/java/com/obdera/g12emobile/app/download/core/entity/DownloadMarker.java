/*
 * Declares an empty class with no fields or methods.
 */
package com.obdera.g12emobile.app.download.core.entity;

public class DownloadMarker {
}
