/*
 * Opens jmesssage.db at schema version 3 and defines the jpush_message table that MessageDao reads
 * and writes. One instance is kept for the process, created from the first Context passed in.
 */
package com.obdera.dljpush.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 消息数据库操作 */
public class MessageDatabaseHelper extends SQLiteOpenHelper {

	private static MessageDatabaseHelper instance;

	private MessageDatabaseHelper(Context context) {
		super(context, "jmesssage.db", null, 3);

	}

	public static MessageDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDatabaseHelper(context);
		}
		return instance;
	}

	/** 创建数据库 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Uses IF NOT EXISTS so onUpgrade can call this on a database that already has the table
		// without an error.
		db.execSQL("CREATE TABLE IF NOT EXISTS jpush_message"
				+ "(_id integer primary key autoincrement," + "msg TEXT,"
				+ "uid TEXT," + "msgID TEXT," 
				+ "pushStyle TEXT, "+ "pushContent TEXT," 
				+ "url TEXT," 
				+ "publisher TEXT,"
				+ "styleName TEXT," 
				+ "categoryName TEXT," 
				+ "pushDate TEXT,"
				+ "pushID TEXT," 
				+ "pushAction TEXT," 
				+ "pushCategory TEXT,"
				+ "action TEXT," 
				+ "rowNum TEXT," 
				+ "pushTitle TEXT,"
				+ "pushData TEXT,"
				+ "isRead integer,"
				+ "pushSource TEXT,"
				+ "msgCategoryId integer,"
				+ "imageUrl TEXT)");
	}

	/** 更新数据库 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 强制调用创建表
		onCreate(db);

		// Databases from versions 1 or 2 may lack the three newest columns. The stored CREATE
		// statement is searched case-insensitively for each name, and only absent columns are
		// added: a version 2 table without imageUrl gets just that column, avoiding a
		// duplicate-column error.
		if (oldVersion < 3) {
			Cursor cursor = db.rawQuery("select sql from sqlite_master where tbl_name='jpush_message'", null);
			if(cursor.moveToFirst()){
				String sql = cursor.getString(0);
				if(!sql.toLowerCase().contains("pushSource".toLowerCase())){
					db.execSQL("alter table jpush_message add column pushSource TEXT");
				}
				if(!sql.toLowerCase().contains("msgCategoryId".toLowerCase())){
					db.execSQL("alter table jpush_message add column msgCategoryId integer");
				}
				if(!sql.toLowerCase().contains("imageUrl".toLowerCase())){
					db.execSQL("alter table jpush_message add column imageUrl TEXT");
				}
			}
			cursor.close();
		}
	}

}
