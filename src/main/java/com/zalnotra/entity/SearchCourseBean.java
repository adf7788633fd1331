/*
 * Holds thirteen catalog values set once in the constructor, and every field is final.
 */
package com.zalnotra.entity;

/**
 * A catalog entry (folder or file) of the course library.
 */
public class SearchCourseBean {

    private final String id;
    private final String title;
    private final String pid;
    private final String type;
    private final String filetype;
    private final String name;
    private final String uploadtime;
    /**
     * The only numeric fields are size (long) and fileprop (int), and the rest, fileCount
     * included, are Strings.
     */
    private final long size;
    private final String swfpath;
    private final String fileCount;
    private final int fileprop;
    private final String downloadpath;
    private final String tailor;

    /**
     * All arguments are positional and eleven are Strings, so swapping two of them, such as title
     * and name, compiles without error, and callers must keep this order.
     */
    public SearchCourseBean(String id, String title, String pid, String type, String filetype, String name,
                            String uploadtime, long size, String swfpath, String fileCount, int fileprop,
                            String downloadpath, String tailor) {
        this.id = id;
        this.title = title;
        this.pid = pid;
        this.type = type;
        this.filetype = filetype;
        this.name = name;
        this.uploadtime = uploadtime;
        this.size = size;
        this.swfpath = swfpath;
        this.fileCount = fileCount;
        this.fileprop = fileprop;
        this.downloadpath = downloadpath;
        this.tailor = tailor;
    }
}
