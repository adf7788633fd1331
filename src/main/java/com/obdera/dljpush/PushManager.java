/*
 * Facade the app calls for push features: init sets the initialized flag and prepares
 * PushPreference, and the message methods forward straight to MessageDao's static calls. The uid
 * set through setUid lands in PushPreference and scopes every saved, queried and read message. So
 * init has to run before setUid or saveMessage; otherwise the uid is dropped and messages are not
 * stored.
 */
package com.obdera.dljpush;

import android.content.Context;

import com.obdera.dljpush.db.MessageDao;
import com.obdera.dljpush.model.PushMessage;
import com.obdera.dljpush.preference.PushPreference;
import com.obdera.dljpush.util.PushConfig;

import java.util.List;
import java.util.Set;

public class PushManager {
	private static volatile PushManager instance;
	private int version = 1;
	/** 是否初始化 */
	private boolean initialized;

	public PushManager() {
	}
	
	/** 单例获取实例对象 */
	public static PushManager getInstance() {
		if (instance == null) {
			synchronized (PushManager.class) {
				if (instance == null) {
					instance = new PushManager();
				}
			}
		}
		return instance;

	}

	/** 初始化 */
	public void init(Context context, PushConfig pushConfig, boolean debug) {
		// Set before preferences are prepared; onResume and onPause return early until this is
		// true.
		this.initialized = true;
		// 初始化配置存储
		PushPreference.getInstance().init(context);

	}

	/** 恢复 */
	public void onResume(Context context) {
		if (!initialized) {
			return;
		}
	}

	/** 暂停 */
	public void onPause(Context context) {
		if (!initialized) {
			return;
		}
	}

	/** 保存消息到数据库 */
	public void saveMessage(PushMessage msg) {
		MessageDao.saveMessage(msg);
	}

	/** 查询消息 */
	public List<PushMessage> getMessages(String pageIndex, String pageCount) {
		return MessageDao.queryMessages(pageIndex, pageCount);
	}

	/** 设置消息已读 */
	public void markRead(String pushId) {
		MessageDao.markAsRead(pushId);
	}

	/** 设置tags */
	public void setTags(Context context, String sequence, Set<String> tags) {
	}

	/** 设置uid */
	public void setUid(String uid) {
		PushPreference.getInstance().setJpushUid(uid);
	}

	/** 停止 */
	public void onStop(Context context) {
	}
	
	/** 连接状态 */
	public int getConnectionState(Context context) {
		return 0;
	}
}
