/*
 * Carries handout fields on top of DownloadTaskInfo as plain values, with getters and setters and
 * no logic of its own. toString lists every field and then appends the parent's toString.
 */
package com.obdera.g12emobile.app.download.core.entity;

import com.obdera.download.core.DownloadTaskInfo;

public class HandoutDownload extends DownloadTaskInfo {

  private String SmallListID;
  private String SmallListName;
  private int SmallOrder;
  private String jiangIiFile;
  private long jiangIiFilebyte;
  //讲义的打开方式
  private String openType;

  //课程是否有讲义
  private String isDownload;

  private String cwareID;

  private String saveFileName;

  public String getSaveFileName() {
    return saveFileName;
  }

  public void setSaveFileName(String saveFileName) {
    this.saveFileName = saveFileName;
  }

  public String getCwareID() {
    return cwareID;
  }

  public void setCwareID(String cwareID) {
    this.cwareID = cwareID;
  }

  public String getIsDownload() {
    return isDownload;
  }

  /**
   * Held as free text; nothing here limits it to any set of values.
   */
  public void setIsDownload(String isDownload) {
    this.isDownload = isDownload;
  }

  public String getSmallListID() {
    return SmallListID;
  }

  /**
   * The capitalized fields differ in case from the parameters, so plain assignment needs no this
   * qualifier.
   */
  public void setSmallListID(String smallListID) {
    SmallListID = smallListID;
  }

  public String getSmallListName() {
    return SmallListName;
  }

  public void setSmallListName(String smallListName) {
    SmallListName = smallListName;
  }

  public int getSmallOrder() {
    return SmallOrder;
  }

  public void setSmallOrder(int smallOrder) {
    SmallOrder = smallOrder;
  }

  public String getJiangIiFile() {
    return jiangIiFile;
  }

  public void setJiangIiFile(String jiangIiFile) {
    this.jiangIiFile = jiangIiFile;
  }

  public long getJiangIiFilebyte() {
    return jiangIiFilebyte;
  }

  public void setJiangIiFilebyte(long jiangIiFilebyte) {
    this.jiangIiFilebyte = jiangIiFilebyte;
  }

  public String getOpenType() {
    return openType;
  }

  public void setOpenType(String openType) {
    this.openType = openType;
  }

  @Override
  public String toString() {
    // The prefix reads HandoutDownloadBean rather than the class name, and the parent's text
    // follows the closing brace.
    return "HandoutDownloadBean{" +
      "SmallListID='" + SmallListID + '\'' +
      ", SmallListName='" + SmallListName + '\'' +
      ", SmallOrder=" + SmallOrder +
      ", jiangIiFile='" + jiangIiFile + '\'' +
      ", jiangIiFilebyte=" + jiangIiFilebyte +
      ", openType='" + openType + '\'' +
      ", isDownload='" + isDownload + '\'' +
      ", cwareID='" + cwareID + '\'' +
      ", saveFileName='" + saveFileName + '\'' +
      "} " + super.toString();
  }
}
