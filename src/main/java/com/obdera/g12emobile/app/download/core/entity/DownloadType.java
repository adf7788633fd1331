/*
 * String codes for DownloadBook's type: normal, recording parent, recording child.
 */
package com.obdera.g12emobile.app.download.core.entity;

public class DownloadType {
    public static String TYPE_NORMAL = "0";
    public static String TYPE_RECORD = "1";
    public static String TYPE_RECORD_CHILD = "2";
}
