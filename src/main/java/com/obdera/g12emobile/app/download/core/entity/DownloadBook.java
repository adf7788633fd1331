/*
 * Describes a book to download, identified by bookId, which alone drives equality, hashing and
 * ordering. Setting a non-empty video URL marks the book as having a recording. It also creates a
 * child DownloadBook for the recording file, typed with the DownloadType codes.
 */
package com.obdera.g12emobile.app.download.core.entity;

import android.text.TextUtils;

import com.obdera.dlconfig.util.StringUtil;
import com.obdera.download.core.DownloadTaskInfo;

import java.io.Serializable;

/**
 * 下载的书籍
 */
public class DownloadBook extends DownloadTaskInfo implements Serializable, Comparable<DownloadBook> {

  /**
   * 下载进度占总进度的比例
   */
  public final static float PROGRESS_ON_BOOK_LOADING_FACTOR = 0.9f;

  /**
   * 解压完毕后的进度：90
   */
  public final static int PROGRESS_ON_BOOK_EXTRACT_COMPLETE = 90;

  private static final long serialVersionUID = 1L;
  /**
   * bookId
   */
  private String bookId;
  /**
   * book课程名称
   */
  private String bookName;
  /**
   * 是否下载
   */
  private int isDownLoad;

  /**
   * 录屏文件下载地址
   */
  private String videoURL;
  private String type = DownloadType.TYPE_NORMAL;
  private DownloadBook recordVideoDownLoad;

  public DownloadBook getRecordVideoDownLoad() {
    return recordVideoDownLoad;
  }

  public void setRecordVideoDownLoad(DownloadBook recordVideoDownLoad) {
    this.recordVideoDownLoad = recordVideoDownLoad;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getVideoURL() {
    return videoURL;
  }

  /**
   * The child copies bookId and bookName at this moment, so those setters must run first, or the
   * child gets a null id or a name ending in "null". An empty or literal "null" URL leaves the
   * type and any earlier child unchanged.
   */
  public void setVideoURL(String videoURL) {
    this.videoURL = videoURL;
    if (StringUtil.isNotEmpty(videoURL) && !"null".equals(videoURL)) {
      type = DownloadType.TYPE_RECORD;
      recordVideoDownLoad = new DownloadBook();
      recordVideoDownLoad.setBookId(bookId);
      recordVideoDownLoad.setBookName("录屏文件_" + bookName);
      recordVideoDownLoad.setDownloadUrl(videoURL);
      recordVideoDownLoad.type = DownloadType.TYPE_RECORD_CHILD;
    }
  }

  /**
   * 是否下载
   */
  public int getIsDownLoad() {
    return isDownLoad;
  }

  public void setIsDownLoad(int isDownLoad) {
    this.isDownLoad = isDownLoad;
  }

    /**
     * bookId
     */
    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * book课程名称
     */
    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    @Override
    public int hashCode() {
        // Null and empty ids both hash as "" does, so equal books share a hash; null and "" still
        // differ under equals.
        return stringNotNil(bookId).hashCode();
    }

    public String stringNotNil(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }

    @Override
    public boolean equals(Object object) {
        // Books are equal when they are the same class and their bookIds match, with two nulls
        // counting as a match; other fields are ignored.
        if (this == object) {
            return true;
        } else if (null == object) {
            return false;
        } else if (getClass() != object.getClass()) {
            return false;
        } else {
            DownloadBook dbe = (DownloadBook) object;
            if (bookId == null) {
                return dbe.bookId == null;
            } else {
                return bookId.equals(dbe.bookId);
            }
        }
    }

    /**
     * Ids are compared as numbers, so "3" sorts before "12" although it doesn't as text; a
     * non-numeric or null id throws NumberFormatException.
     */
    @Override
    public int compareTo(DownloadBook another) {
        // 按bookId的数值排序
        return Integer.parseInt(this.getBookId()) - Integer.parseInt(another.getBookId());
    }


    @Override
    public String toString() {
        // Includes the child recursively through its own toString.
        return "DownLoadBook{" +
                "bookId='" + bookId + '\'' +
                ", bookName='" + bookName + '\'' +
                ", isDownLoad=" + isDownLoad +
                ", videoURL='" + videoURL + '\'' +
                ", type='" + type + '\'' +
                ", recordVideoDownLoad=" + recordVideoDownLoad +
                "} " + super.toString();
    }
}
