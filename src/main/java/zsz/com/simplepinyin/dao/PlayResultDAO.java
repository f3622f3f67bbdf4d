/*
 * Reads and updates per-course smile and pentagon counters in the t_playresult table through
 * DBOpenHelper. The write methods increment or zero the counters on rows matching a typeid and
 * report 1 or -1. The read methods sum a counter either for one typeid or across all rows. Every
 * method stores its database handle in the shared field db, which Close and finalize close if it
 * is still open.
 */
package zsz.com.simplepinyin.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PlayResultDAO {

	private SQLiteDatabase db;

	private DBOpenHelper helper;
	public PlayResultDAO(Context context) {
		helper = new DBOpenHelper(context);
	}

	/**
	 * Returns 1 even when no row matches, because execSQL reports no row count. Returns -1 only if
	 * the statement throws; a failure in getWritableDatabase happens outside the try and
	 * propagates.
	 */
	public int addPentagonCount(int typeid){
		int retVal = 1;
		db = helper.getWritableDatabase();
		try {
			db.execSQL("update t_playresult set pentagoncount = pentagoncount + 1 where typeid = ? ",
					new String[]{String.valueOf(typeid)});
			db.close();
		} catch (Exception e) {
			retVal = -1;
		}
		return retVal;
	}

	public int addSmileCount(int typeid){
		int retVal = 1;
		db = helper.getWritableDatabase();
		try {
			db.execSQL("update t_playresult set smilecount = smilecount + 1 where typeid = ? ",
					new String[]{String.valueOf(typeid)});
			db.close();
		} catch (Exception e) {
			retVal = -1;
		}
		return retVal;
	}

	/**
	 * Zeroes both counters for the typeid, using the same 1 / -1 return convention as the
	 * increment methods.
	 */
	public int clearScore(int typeid){
		int retVal = 1;
		db = helper.getWritableDatabase();
		try {
			db.execSQL("update t_playresult set smilecount = 0, pentagoncount = 0 where typeid = ? ",
					new String[]{String.valueOf(typeid)});
			db.close();
		} catch (Exception e) {
			retVal = -1;
		}
		return retVal;
	}

	/**
	 * sum() without GROUP BY always yields exactly one row, so moveToNext succeeds even when no
	 * row matches; the sum is then SQL NULL. The finally block closes the cursor on both return
	 * paths.
	 */
	public int getSmileCount(String typeId) {
		String strSql = "select sum(smilecount) as sumsmile from t_playresult where typeid = ? ";
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery(strSql, new String[]{typeId});
		try {
			if (cursor.moveToNext()) {
				return cursor.getInt(0);
			} else {
				return 0;
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * Same as getSmileCount but over every row, so no arguments are bound and null is passed.
	 */
	public int getAllSmileCount() {
		String strSql = "select sum(smilecount) as sumsmile from t_playresult ";
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery(strSql, null);
		try {
			if (cursor.moveToNext()) {
				return cursor.getInt(0);
			} else {
				return 0;
			}
		} finally {
			cursor.close();
		}
	}

	public int getPentagonCount(String typeId){
		String strSql = "select sum(pentagoncount) as sumpentagon from t_playresult where typeid = ? ";
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery(strSql, new String[]{typeId});
		try {
			if (cursor.moveToNext()) {
				return cursor.getInt(0);
			} else {
				return 0;
			}
		} finally {
			cursor.close();
		}
	}

	public int getAllPentagonCount() {
		String strSql = "select sum(pentagoncount) as sumpentagon from t_playresult ";
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery(strSql, null);
		try {
			if (cursor.moveToNext()) {
				return cursor.getInt(0);
			} else {
				return 0;
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * Closes whichever handle was last stored in db; the isOpen check makes a repeated call do
	 * nothing.
	 */
	public void Close() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Repeats the same close when the object is garbage-collected, at a time the JVM chooses.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

}
