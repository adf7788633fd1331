/*
 * Stores and reads push messages in the jpush_message table through the MessageDbAccess singleton,
 * with each row keyed by pushID plus the uid held in PushPreference. saveMessage filters out
 * command and certain action messages, then updates or expires an existing row, or inserts a new
 * one. queryMessages pages rows for the current uid newest first and applies the same action
 * filter on the way out. cursorToMessage maps columns back to a PushMessage by name.
 */
package com.obdera.dljpush.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.obdera.dlconfig.util.TimeUtil;
import com.obdera.dljpush.model.PushMessage;
import com.obdera.dljpush.preference.PushPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 推送消息数据库操作 */
@SuppressLint("SimpleDateFormat")
public class MessageDao {
	private static String tableName = "jpush_message";

	/** 保存消息到数据库 */
	public static void saveMessage(PushMessage message) {
		// 过滤command_action开头的指令消息，不保存到数据库
		String action = message.getAction();

		// Command actions are dropped before any other check, so they are never stored even when
		// uid and pushID are set.
		if (action != null) {
			if (action.equals("command_action_open_app")
					|| action.equals("command_action_update")) {
				return;
			}
		}
		// An empty uid also covers PushPreference not being initialized, since getJpushUid then
		// returns an empty string.
		String uid = PushPreference.getInstance().getJpushUid();
		// uid为空不保存
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		// 消息ID为空也不保存
		if (TextUtils.isEmpty(message.getPushID())) {
			return;
		}
		String id = message.getPushID();
		ContentValues values = new ContentValues();
		values.put("pushStyle", message.getPushStyle());
		values.put("pushContent", message.getPushContent());
		values.put("url", message.getUrl());
		values.put("publisher", message.getPublisher());
		values.put("styleName", message.getStyleName());
		values.put("categoryName", message.getCategoryName());
		// Messages without a date get the current time at minute precision. pushDate is stored as
		// text and ordered as text in queryMessages, so its format decides the sort order.
		if (TextUtils.isEmpty(message.getPushDate())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			values.put("pushDate", sdf.format(new Date()));
		} else {
			values.put("pushDate", message.getPushDate());
		}
		values.put("pushID", message.getPushID());
		values.put("pushAction", message.getPushAction());
		values.put("pushCategory", message.getPushCategory());
		values.put("action", message.getAction());
		values.put("rowNum", message.getRowNum());
		values.put("pushTitle", message.getPushTitle());
		values.put("pushData", message.getPushData());
		values.put("msgID", message.getMsgID());
		values.put("uid", uid);
		values.put("isRead", message.getIsRead());
		values.put("msg", message.getMsg());
		values.put("pushSource", message.getPushSource());
		values.put("msgCategoryId", message.getMsgCategoryId());
		values.put("imageUrl", message.getImageUrl());
		// 消息存在则更新
		if (isMessageExist(message.getPushID())) {
			// 超过30天自动删除
			int messageDays = TimeUtil.getDaysFromNow(message.getPushDate());
			// Rows older than 30 days by the message's own date are deleted instead of refreshed,
			// and the incoming copy is not inserted again.
			if (messageDays > 30) {
				deleteMessage(message);
			} else {
				// 保留已有的已读状态，不覆盖isRead字段
				values.remove("isRead");
				// The update matches on both pushID and uid, so the same pushID saved under
				// another uid is a separate row.
				updateMessage(values, message.getPushID(), uid);
			}
		} else {
			// "CAU_ASK" 不保存到数据库
			if ("CAU_ASK".equals(message.getAction())) {
				// These action filters apply only to new rows; queryMessages applies the same list
				// again, so such rows never reach callers.
				return;
			}
			// "CAU_CWARE" 不保存到数据库
			else if ("CAU_CWARE".equals(message.getAction())) {
				return;
			}
			// "CAU_APP" 不保存到数据库
			else if ("CAU_APP".equals(message.getAction())) {
				return;
			}
			// action为空的消息不保存
			else if (TextUtils.isEmpty(message.getAction())) {
				return;
			} else {
				// 数据库插入一条数据
				MessageDbAccess.getInstance().insert(tableName, null, values);
			}
		}

	}

	/** 更新数据库数据 */
	public static void updateMessage(ContentValues values, String id, String uid) {
		// Argument order must match the placeholders: pushID first, then uid.
		String[] args = { id, uid };
		MessageDbAccess.getInstance().update(tableName, values, "pushID= ? and uid= ? ",
				args);
	}

	/** 删除消息 */
	private static void deleteMessage(PushMessage message) {
		// Deletes by pushID alone, so the row goes for every uid that stored that pushID.
		String sql = "delete from jpush_message where pushID = ?";
		MessageDbAccess.getInstance().execSQL(sql,
				new Object[] { message.getPushID() });
	}

	/** 查询数据 */
	public static List<PushMessage> queryMessages(String pageIndex,
			String pageCount) {
		// pageIndex is a row offset, not a page number, because SQLite reads limit a,b as skip a
		// rows, then return b. With pageIndex 20 and pageCount 10, rows 21 to 30 for this uid come
		// back.
		String uid = PushPreference.getInstance().getJpushUid();
		String[] args = { uid, pageIndex, pageCount };
		String sql = "select * from " + tableName + " where uid = ?"
				+ " order by pushDate desc " + "limit ?,?";
		Cursor cursor = MessageDbAccess.getInstance().rawQuery(sql, args);
		List<PushMessage> list = new ArrayList<PushMessage>();
		// The action filter runs after LIMIT, so a page can hold fewer than pageCount messages
		// even when more rows exist, and offsets still count the filtered rows.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				PushMessage pushMessage = cursorToMessage(cursor);
				// "CAU_ASK" 不返回
				if ("CAU_ASK".equals(pushMessage.getAction())) {
					continue;
				}
				// "CAU_CWARE" 不返回
				else if ("CAU_CWARE".equals(pushMessage.getAction())) {
					continue;
				}
				// "CAU_APP" 不返回
				else if ("CAU_APP".equals(pushMessage.getAction())) {
					continue;
				}
				// action为空的消息不返回
				else if (TextUtils.isEmpty(pushMessage.getAction())) {
					continue;
				} else {
					list.add(pushMessage);
				}
			}
		}
		cursor.close();
		return list;

	}

	/** cursor转 PushMessage 对象 */
	private static PushMessage cursorToMessage(Cursor cursor) {
		PushMessage message = new PushMessage();
		// Columns are looked up by name, so the mapping does not depend on column order; a null
		// cursor yields an empty PushMessage.
		if (cursor != null) {
			String action = cursor.getString(cursor
					.getColumnIndex("action"));
			message.setAction(action);

			String publisher = cursor.getString(cursor
					.getColumnIndex("publisher"));
			message.setPublisher(publisher);

			String categoryName = cursor.getString(cursor
					.getColumnIndex("categoryName"));
			message.setCategoryName(categoryName);

			// isRead and msgCategoryId are integer columns; every other field is read as text.
			message.setIsRead(cursor.getInt(cursor
					.getColumnIndex("isRead")));

			String pushCategory = cursor.getString(cursor
					.getColumnIndex("pushCategory"));
			message.setPushCategory(pushCategory);

			String pushAction = cursor.getString(cursor
					.getColumnIndex("pushAction"));
			message.setPushAction(pushAction);

			String pushContent = cursor.getString(cursor
					.getColumnIndex("pushContent"));
			message.setPushContent(pushContent);

			String pushData = cursor.getString(cursor
					.getColumnIndex("pushData"));
			message.setPushData(pushData);

			String pushDate = cursor.getString(cursor
					.getColumnIndex("pushDate"));
			message.setPushDate(pushDate);

			String url = cursor.getString(cursor.getColumnIndex("url"));
			message.setUrl(url);

			String pushStyle = cursor.getString(cursor
					.getColumnIndex("pushStyle"));
			message.setPushStyle(pushStyle);

			String pushID = cursor.getString(cursor
					.getColumnIndex("pushID"));
			message.setPushID(pushID);

			String pushTitle = cursor.getString(cursor
					.getColumnIndex("pushTitle"));
			message.setPushTitle(pushTitle);

			String rowNum = cursor.getString(cursor
					.getColumnIndex("rowNum"));
			message.setRowNum(rowNum);

			String styleName = cursor.getString(cursor
					.getColumnIndex("styleName"));
			message.setStyleName(styleName);

			String uid = cursor.getString(cursor.getColumnIndex("uid"));
			message.setUid(uid);

			String msg = cursor.getString(cursor.getColumnIndex("msg"));
			message.setMsg(msg);
			
			int msgCategoryId = cursor.getInt(cursor.getColumnIndex("msgCategoryId"));
			message.setMsgCategoryId(msgCategoryId);
			
			String imgUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
			message.setImageUrl(imgUrl);
			
			String pushSource = cursor.getString(cursor.getColumnIndex("pushSource"));
			message.setPushSource(pushSource);
		}
		return message;
	}

	/** 标记某个推送消息为已读 */
	public static void markAsRead(String pushID) {
		// Scoped to the current uid, so a pushID stored under a different uid stays unread.
		String[] sqls = { pushID, PushPreference.getInstance().getJpushUid() };
		String sql = "update " + tableName
				+ " set isRead = 1 where pushID = ? and uid = ?";
		MessageDbAccess.getInstance().execSQL(sql, sqls);
	}

	/** 检测消息是否存在表中 */
	public static boolean isMessageExist(String pushID) {
		boolean result = false;

		String uid = PushPreference.getInstance().getJpushUid();
		String[] sqls = { pushID, uid };
		String sql = "select * from " + tableName
				+ " where pushID = ? and uid = ?";

		Cursor cursor = null;
		// Any query error is reported as not existing, which sends saveMessage down the insert
		// path.
		try {
			cursor = MessageDbAccess.getInstance().rawQuery(sql, sqls);
			if (cursor != null && cursor.getCount() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			// The cursor is closed in finally, so it is released on both the found and the error
			// paths.
			if (cursor != null && !cursor.isClosed()) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}
}
