/*
 * Opens the local SQLite database simplepinyin.db at schema version 1 and seeds it on first
 * creation with a settings table and a results table.
 */
package zsz.com.simplepinyin.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String DBNAME = "simplepinyin.db";
	private final static int VERSION = 1 ;
	
	public DBOpenHelper(Context context) {
		super(context, DBNAME, null,VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// position and type are text columns, so the seeded values are the strings '0' and '1',
		// not numbers.
		db.execSQL("create table t_playset  (setid integer primary key autoincrement, enname varchar(20)," +
				"chname varchar(30),position varchar(2), type varchar(2))");
		
		// Five settings rows are seeded, each with position '0' and type '1'.
		db.execSQL("insert into t_playset (enname, chname, position, type) values ('bgmusic','背景音乐', '0', '1')");
		db.execSQL("insert into t_playset (enname, chname, position, type) values ('music','音效设置', '0', '1')");
		db.execSQL("insert into t_playset (enname, chname, position, type) values ('max','最大值', '0', '1')");
		db.execSQL("insert into t_playset (enname, chname, position, type) values ('model','模式', '0', '1')");
		db.execSQL("insert into t_playset (enname, chname, position, type) values ('other','其他', '0', '1')");
		
		db.execSQL("create table t_playresult  (resultid integer primary key autoincrement, createdate varchar(20)," +
				" smilecount integer, pentagoncount integer, typeid integer)");
		// One zeroed result row is seeded for each typeid from 1 to 7; createdate is left null.
		db.execSQL("insert into t_playresult (smilecount, pentagoncount, typeid) values (0, 0, 1)");
		db.execSQL("insert into t_playresult (smilecount, pentagoncount, typeid) values (0, 0, 2)");
		db.execSQL("insert into t_playresult (smilecount, pentagoncount, typeid) values (0, 0, 3)");
		db.execSQL("insert into t_playresult (smilecount, pentagoncount, typeid) values (0, 0, 4)");
		db.execSQL("insert into t_playresult (smilecount, pentagoncount, typeid) values (0, 0, 5)");
		db.execSQL("insert into t_playresult (smilecount, pentagoncount, typeid) values (0, 0, 6)");
		db.execSQL("insert into t_playresult (smilecount, pentagoncount, typeid) values (0, 0, 7)");
	}

	/**
	 * Empty, so raising VERSION leaves existing tables and rows as they are; onCreate runs only
	 * when the database file does not yet exist.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
