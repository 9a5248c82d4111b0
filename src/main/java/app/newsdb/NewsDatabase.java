/*
 * Stores bookmarks, newspapers, favorites and history in one SQLite file through SQLiteOpenHelper.
 * onCreate builds four tables plus a trigger that caps history, and onUpgrade drops them all and
 * rebuilds them. The insert methods add one row each and report success as a boolean. The query
 * methods return open cursors that callers must close, and the search methods copy matching rows
 * into NewsEntry lists. incrementPaperCount reads a newspaper's COUNT and writes back that value
 * plus one, so the row must already exist from insertNewsPaper.
 */
package app.newsdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.paper.model.NewsEntry;

import java.util.ArrayList;

public class NewsDatabase extends SQLiteOpenHelper {
	/**
	 * Opens "mylist.db" at version 2; raising that number makes SQLiteOpenHelper call onUpgrade,
	 * which deletes every stored row.
	 */
	public NewsDatabase(Context p_oContext) {
		super(p_oContext, "mylist.db", null, 2);
	}

	/**
	 * NEWSPAPERID is left null for bookmarks. SQLiteDatabase.insert returns -1 on error, otherwise
	 * the new row id, so any real row id gives true.
	 */
	public boolean insertBookmark(String p_sTitle, String p_sUrl) {
		SQLiteDatabase database = getWritableDatabase();
		ContentValues _contentValues = new ContentValues();
		_contentValues.put("NEWSTITLE", p_sTitle);
		_contentValues.put("URL", p_sUrl);

		return database.insert("mybookmarks", null, _contentValues) != -1L;
	}

	/**
	 * COUNT starts at 0 for incrementPaperCount to raise. NEWSPAPERID has no unique constraint, so
	 * inserting the same id twice creates two rows.
	 */
	public boolean insertNewsPaper(Integer p_sNewsPaperID, String p_sName,
			String p_sUrl) {
		SQLiteDatabase database = getWritableDatabase();
		ContentValues _contentValues = new ContentValues();
		_contentValues.put("NEWSPAPERID", p_sNewsPaperID);
		_contentValues.put("NEWSPAPERNAME", p_sName);
		_contentValues.put("URL", p_sUrl);
		_contentValues.put("COUNT", 0);

		return database.insert("mylist_data", null, _contentValues) != -1L;
	}

	/**
	 * Fills the same columns as insertNewsPaper, but in myfavorites, with COUNT fixed at 0.
	 */
	public boolean insertFavorite(Integer p_sNewsPaperID, String p_sName,
			String p_sUrl) {
		SQLiteDatabase database = getWritableDatabase();
		ContentValues _contentValues = new ContentValues();
		_contentValues.put("NEWSPAPERID", p_sNewsPaperID);
		_contentValues.put("NEWSPAPERNAME", p_sName);
		_contentValues.put("URL", p_sUrl);
		_contentValues.put("COUNT", 0);

		return database.insert("myfavorites", null, _contentValues) != -1L;
	}

	/**
	 * The returned cursor belongs to the caller, who must close it.
	 */
	public Cursor queryBookmarkByUrl(String p_sUrl) {
		SQLiteDatabase database = getWritableDatabase();
		// bound as an argument; a null URL matches the text "null" as before
		return database.rawQuery(
				"SELECT * FROM mybookmarks WHERE URL = ?",
				new String[] { String.valueOf(p_sUrl) });
	}

	/**
	 * The id is concatenated into the SQL; a null id produces "NEWSPAPERID = null", which SQL
	 * never treats as true, so the cursor is empty.
	 */
	public Cursor queryFavoritesByPaperId(Integer p_iNewsPaperId) {
		SQLiteDatabase database = getWritableDatabase();
		return database.rawQuery("SELECT * FROM myfavorites WHERE NEWSPAPERID = "
				+ p_iNewsPaperId, null);
	}

	/**
	 * Removes every bookmark whose title matches exactly and returns how many rows went, 0 when
	 * none matched.
	 */
	public Integer deleteBookmark(String p_sTitle) {
		SQLiteDatabase database = getWritableDatabase();

		Log.i("ListDeleted", " " + p_sTitle);

		return Integer.valueOf(database.delete("mybookmarks",
				"NEWSTITLE = ? ", new String[] { p_sTitle }));
	}

	public void incrementPaperCount(Integer p_iNewsPaperId) {

		SQLiteDatabase _db = getWritableDatabase();

		// SELECT * returns columns in onCreate order (ID, NEWSPAPERID, NEWSPAPERNAME, URL, COUNT),
		// which the index 4 read below depends on.
		Cursor res = _db.rawQuery("SELECT * FROM mylist_data where NEWSPAPERID = "
				+ p_iNewsPaperId, null);

		if (res != null) {
			res.moveToFirst();
		}

		// column 4 is COUNT
		Integer _iCount = res.getInt(4);
		res.close();
		// Example: a stored COUNT of 3 is written back as 4.
		_iCount++;

		ContentValues newValues = new ContentValues();
		newValues.put("COUNT", _iCount);

		// Updates every row with this NEWSPAPERID, including duplicates, to the value read from
		// the first one.
		_db.update("mylist_data", newValues, "NEWSPAPERID=" + p_iNewsPaperId,
				null);

	}

	// for favorite list
	public boolean deleteFavorite(Integer p_sNewsPaperID) {
		// Any number of removed rows above zero, including duplicates, counts as success.
		SQLiteDatabase database = getWritableDatabase();
		// delete returns the number of rows removed, so none removed is a failure
		return database.delete("myfavorites", "NEWSPAPERID = " + p_sNewsPaperID,
				null) > 0;
	}

	/**
	 * Both ends of the key get % wildcards, so a name matches if it contains the key anywhere. A %
	 * or _ typed in the key also acts as a wildcard. No match, or any exception, returns null
	 * rather than an empty list.
	 */
	public ArrayList<NewsEntry> searchNewsPapers(String p_SearchKey) {
		ArrayList<NewsEntry> y = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			Cursor c = db.rawQuery("select * from mylist_data where NEWSPAPERNAME like ?",
					new String[] { "%" + p_SearchKey + "%" });

			// If Results Found
			if (c.moveToFirst()) {
				y = new ArrayList<NewsEntry>();
				do {
					// Indexes 1 to 3 are NEWSPAPERID, NEWSPAPERNAME and URL; index 0, the ID, is
					// skipped.
					NewsEntry m = new NewsEntry(c.getInt(1), c.getString(2),
							c.getString(3));
					y.add(m);

				} while (c.moveToNext());
			} // end of If Result
			c.close();
		} catch (Exception e) {

		}
		return y;
	}

	/**
	 * Matches titles the same way searchNewsPapers matches names, again returning null when
	 * nothing is found.
	 */
	public ArrayList<NewsEntry> searchBookmarks(String p_SearchKey) {
		ArrayList<NewsEntry> y = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			Cursor c = db.rawQuery("select * from mybookmarks where NEWSTITLE like ?",
					new String[] { "%" + p_SearchKey + "%" });

			// If Results Found
			if (c.moveToFirst()) {
				y = new ArrayList<NewsEntry>();
				do {
					NewsEntry m = new NewsEntry(c.getInt(1), c.getString(2),
							c.getString(3));
					y.add(m);

				} while (c.moveToNext());
			} // end of If Result
			c.close();
		} catch (Exception e) {

		}
		return y;
	}

	/**
	 * Reads myhistory, whose size the onCreate trigger keeps down; no method shown here inserts
	 * into it.
	 */
	public ArrayList<NewsEntry> searchHistory(String p_SearchKey) {
		ArrayList<NewsEntry> y = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			Cursor c = db.rawQuery("select * from myhistory where NEWSTITLE like ?",
					new String[] { "%" + p_SearchKey + "%" });

			// If Results Found
			if (c.moveToFirst()) {
				y = new ArrayList<NewsEntry>();
				do {
					NewsEntry m = new NewsEntry(c.getInt(1), c.getString(2),
							c.getString(3));
					y.add(m);

				} while (c.moveToNext());
			} // end of If Result
			c.close();
		} catch (Exception e) {

		}
		return y;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// URL is declared without a type, so SQLite gives that column no type affinity and stores
		// values as given.
		db.execSQL(
				"CREATE TABLE mylist_data (ID INTEGER PRIMARY KEY AUTOINCREMENT,  NEWSPAPERID INTEGER, NEWSPAPERNAME TEXT, URL,COUNT INTEGER)");
		db.execSQL(
				"CREATE TABLE mybookmarks (ID INTEGER PRIMARY KEY AUTOINCREMENT,  NEWSPAPERID INTEGER, NEWSTITLE TEXT, URL)");

		db.execSQL(
				"CREATE TABLE myfavorites (ID INTEGER PRIMARY KEY AUTOINCREMENT,  NEWSPAPERID INTEGER, NEWSPAPERNAME TEXT, URL,COUNT INTEGER)");
		// Example for the trigger below: the 101st insert makes COUNT(*) 101, so the row with the
		// smallest rowid is deleted and 100 remain.
		db.execSQL(
				"CREATE TABLE myhistory (ID INTEGER PRIMARY KEY AUTOINCREMENT,  NEWSPAPERID INTEGER, NEWSTITLE TEXT, URL)");

		// keeps at most 100 history rows by dropping the oldest
		db.execSQL("CREATE TRIGGER delete_student  AFTER INSERT  ON[myhistory]  for each row  WHEN (SELECT COUNT(*) FROM myhistory) > 100  BEGIN   delete from myhistory WHERE rowid = (SELECT MIN(rowid) FROM myhistory);  END; ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int p_iOldVersion, int p_iNewVersion) {
		// SQLite drops a table's triggers along with it, so delete_student is already gone once
		// myhistory is dropped.
		db.execSQL("DROP TABLE IF EXISTS mylist_data");
		db.execSQL("DROP TABLE IF EXISTS mybookmarks");
		db.execSQL("DROP TABLE IF EXISTS myfavorites");
		db.execSQL("DROP TABLE IF EXISTS myhistory");

		db.execSQL("DROP TRIGGER IF EXISTS delete_student");
		// The tables are rebuilt empty; no rows from the old version carry over.
		onCreate(db);

	}

}
