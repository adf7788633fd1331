/*
 * Serializable key for a download task made of two strings. Two keys are equal when both strings
 * match, with null equal only to null. The hash combines both strings, so equal keys hash alike.
 * The constructor sets only arg1.
 */
package com.obdera.download.core;

import java.io.Serializable;

/**
 * 下载任务索引
 */
public class DownloadIndex implements Serializable {

    private static final long serialVersionUID = 1L;

    private String arg1;
    private String arg2;

    public DownloadIndex(String arg1) {
        this.arg1 = arg1;
    }

    public String getArg1() {
        return arg1;
    }

    public String getArg2() {
        return arg2;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DownloadIndex other = (DownloadIndex) object;
        return equalsString(arg1, other.arg1) && equalsString(arg2, other.arg2);
    }

    private static boolean equalsString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Example: an arg1 hash of 5 and a null arg2 give 31 * 5 + 0 = 155.
        return 31 * (arg1 == null ? 0 : arg1.hashCode()) + (arg2 == null ? 0 : arg2.hashCode());
    }

    @Override
    public String toString() {
        return "DownloadIndex{" +
                "arg1='" + arg1 + '\'' +
                ", arg2='" + arg2 + '\'' +
                '}';
    }
}
