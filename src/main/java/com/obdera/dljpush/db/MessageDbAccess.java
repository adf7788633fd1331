/*
 * Supplies the message database to BaseDbHelper: openDatabase fills the inherited database field
 * with a writable handle from MessageDatabaseHelper, built on the application context.
 */
package com.obdera.dljpush.db;

import com.obdera.dlconfig.common.db.BaseDbHelper;
import com.obdera.dlconfig.config.AppConfig2;

/** 消息表操作 */
public class MessageDbAccess extends BaseDbHelper {
	private static MessageDbAccess instance;
	
	public static MessageDbAccess getInstance(){
		if(instance == null){
			instance = new MessageDbAccess();
		}
		return instance;
	}

	@Override
	public void openDatabase() {
		database = MessageDatabaseHelper.getInstance(
				AppConfig2.getApplicationContext()).getWritableDatabase();
	}

}
