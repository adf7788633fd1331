/*
 * Holds the fields of one push message for the code that fills and reads it: mostly strings for
 * ids, title, content, date, style, category, action, link, publisher and image, plus two int
 * fields. Accessors store and return values as given, with no checks, trimming or conversion, so
 * any parsing of dates, numbers or the data payload is left to the caller.
 */
package com.obdera.dljpush.model;

/** 推送消息 */
public class PushMessage {

	/**
	 * Every String field stays null until its setter runs, so any getter can return null for a
	 * field that was not set.
	 */
	private String pushID;
	private String pushTitle;
	private String pushContent;
	private String pushData;
	private String pushDate;
	private String pushStyle;
	private String styleName;
	private String pushAction;
	private String pushCategory;
	private String categoryName;
	private String action;
	private String url;
	private String publisher;
	/**
	 * Kept as a String, not a number, so it compares as text: "10" sorts before "9" if ordered by
	 * this value.
	 */
	private String rowNum;
	private String msgID;
	private String uid;
	/**
	 * An int with no check in its setter; it reads 0 until setIsRead is called, and any value set,
	 * not only 0 or 1, is stored as is.
	 */
	private int isRead;
	private String msg;
	private String pushSource;
	/**
	 * Reads 0 until set, which cannot be told apart from a real category id of 0.
	 */
	private int msgCategoryId;
	private String imageUrl;

	public String getPushID() {
		return pushID;
	}

	public void setPushID(String pushID) {
		this.pushID = pushID;
	}

	public String getPushTitle() {
		return pushTitle;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public String getPushData() {
		return pushData;
	}

	public void setPushData(String pushData) {
		this.pushData = pushData;
	}

	public String getPushDate() {
		return pushDate;
	}

	public void setPushDate(String pushDate) {
		this.pushDate = pushDate;
	}

	public String getPushStyle() {
		return pushStyle;
	}

	public void setPushStyle(String pushStyle) {
		this.pushStyle = pushStyle;
	}

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public String getPushAction() {
		return pushAction;
	}

	public void setPushAction(String pushAction) {
		this.pushAction = pushAction;
	}

	public String getPushCategory() {
		return pushCategory;
	}

	public void setPushCategory(String pushCategory) {
		this.pushCategory = pushCategory;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getRowNum() {
		return rowNum;
	}

	public void setRowNum(String rowNum) {
		this.rowNum = rowNum;
	}

	public String getMsgID() {
		return msgID;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPushSource() {
		return pushSource;
	}

	public void setPushSource(String pushSource) {
		this.pushSource = pushSource;
	}

	public int getMsgCategoryId() {
		return msgCategoryId;
	}

	public void setMsgCategoryId(int msgCategoryId) {
		this.msgCategoryId = msgCategoryId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
