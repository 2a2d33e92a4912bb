/*
 * Records timed exercise sessions in the SQLite exercises table and answers statistics queries
 * over them. The static methods share one static database handle: each opens it with openDb, runs
 * its statement and closes it, so concurrent calls would use and close the same handle.
 * insertExercise starts a row with stop_time 0 and remembers its id for action 4 or for the first
 * action 1. stopExercise later stamps stop_time on that remembered row, and every query skips rows
 * still at 0. The instance side is a SQLiteOpenHelper that creates the table and can also open the
 * same file by path.
 */
package com.jalderen.myback.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ExerciseDbHelper extends SQLiteOpenHelper {
    /**
     * Ids of pending rows from insertExercise; 0 means nothing is pending, which works because
     * autoincrement row ids start at 1.
     */
    public static long startedRowId = 0;
    public static long firstRowId = 0;
    /**
     * Set by the constructor, so dbExists and openFromFile need an instance built first.
     */
    private static String dbPath = "";
    private static SQLiteDatabase db = null;
    private static final String EXERCISES_TABLE = "exercises";
    private static final String dbName = "myback_sqlite.db";

    private SQLiteDatabase readDb;

    public ExerciseDbHelper(Context context) {
	super(context, dbName, null, 1);

	// From API 17 the app's data directory is read from ApplicationInfo; older releases use the
	// fixed /data/data path.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	    dbPath = context.getApplicationInfo().dataDir + "/databases/";
	} else {
	    dbPath = "/data/data/"
		    + context.getPackageName()
		    + "/databases/";

	}
    }

    public static Map<String, Integer> getDailySeconds(Context context, int type, int action) {
	Map<String, Integer> secondsMap = new HashMap<String, Integer>();
	openDb(context);

	// Groups finished rows by the UTC day of start_time, formatted day.month.year, and sums stop
	// minus start in seconds for each day; type and action are ints concatenated into the SQL.
	String sql = "SELECT strftime('%d.%m.%Y', datetime(start_time, 'unixepoch')) as dat,"
		+ "SUM(stop_time-start_time) as sec "
		+ "FROM exercises "
		+ "WHERE stop_time<>0 AND "
		+ "type="+type+" AND action=" + action + " "
		+ " GROUP BY dat";

	Cursor cur = db.rawQuery(sql, null);

	if (cur.moveToFirst()) {
	    do {
		// Keys are the day strings; SUM arrives as text and is parsed to an int.
		secondsMap.put(cur.getString(0).trim(), Integer.parseInt(cur.getString(1).trim()));
	    } while (cur.moveToNext());
	}
	cur.close();
	db.close();
	return secondsMap;
    }

    public static void openDb(Context context) {
	db = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
    }

    public static void insertExercise(Context context, int type, int exercise, int action) {
	openDb(context);
	Log.d("nice", "--- inserted database ---");
	ContentValues cv = new ContentValues();
	cv.put("type", type);
	cv.put("exercise", exercise);
	cv.put("action", action);
	cv.put("start_time", System.currentTimeMillis() / 1000);
	cv.put("stop_time", 0);
	long rowID = db.insert(EXERCISES_TABLE, null, cv);
	Log.d("nice", "row inserted, ID = " + rowID);

	// Action 4 always replaces the pending id, while action 1 keeps the first id until
	// stopExercise with action 3 clears it.
	if (action == 4)
	    startedRowId = rowID;
	if (action == 1 && firstRowId==0)
	    firstRowId = rowID;
	db.close();
    }

    public static void stopExercise(Context context, int type, int exercise, int action) {
	long rowID = 0;
	// Action 5 closes the action 4 row and action 3 closes the first action 1 row; for any other
	// action, or when nothing is pending, no row changes. The pending id is reset before the
	// update.
	if (action == 5) {
	    rowID = startedRowId;
	    startedRowId = 0;
	}
	if (action == 3){
	    rowID = firstRowId;
	    firstRowId = 0;
	}

	if (rowID != 0) {
	    openDb(context);
	    ContentValues cv = new ContentValues();
	    cv.put("stop_time", System.currentTimeMillis() / 1000);
	    db.update(EXERCISES_TABLE, cv, "_id = ? ", new String[] { Integer.toString((int) rowID) });
	    db.close();
	}
    }

    public static float countExercises(Context context, int type, int action, int timeSub) {
	openDb(context);
	int totalExercises = 0;
	// Counts finished rows started strictly after timeSub, a Unix-seconds cut-off compared against
	// start_time.
	String sql = "SELECT count(*) FROM " + EXERCISES_TABLE + " WHERE stop_time<>0 and " + "type=" + type + " AND action=" + action + " AND start_time > " + timeSub;
	Log.d("nice", sql);
	Cursor cur = db.rawQuery(sql, null);
	if (cur != null) {
	    if (cur.moveToFirst()) {
		totalExercises = cur.getInt(0);
	    }
	}
	cur.close();
	db.close();
	return totalExercises;
    }

    private boolean dbExists() {
	File dbFile = new File(dbPath + dbName);
	return dbFile.exists();
    }

    public static String[] getTimeRange(Context context, int type, int action, int timeSub) {
	openDb(context);
	String[] range = null;
	// An aggregate without GROUP BY always returns one row, so moveToFirst succeeds; MIN is NULL
	// when no row matches, and null is then returned. The second column holds the database's
	// current Unix time.
	String sql = "SELECT MIN(start_time),  strftime('%s','now') FROM "
		+ EXERCISES_TABLE
		+ " WHERE stop_time<>0 AND " + "type=" + type + " AND action=" + action + " AND start_time > " + timeSub;
	Cursor cur = db.rawQuery(sql, null);
	cur.moveToFirst();
	if (cur.getString(0) != null && cur.getString(1) != null)
	    range = new String[] { cur.getString(0).trim(), cur.getString(1).trim() };

	cur.close();
	db.close();
	return range;
    }

    public void ensureCreated() throws IOException {
	// getReadableDatabase runs onCreate on a fresh file; closing right away leaves the created
	// file for the static openDb calls.
	if (!dbExists()) {
	    getReadableDatabase();
	    close();
	}
    }

    public boolean openFromFile() {
	// Opens the file by path, bypassing the helper; the handle goes into readDb so that close
	// releases it.
	readDb = SQLiteDatabase.openDatabase(dbPath + dbName, null, SQLiteDatabase.CREATE_IF_NECESSARY);
	return readDb != null;
    }

    public void reopen() throws SQLException {
	try {
	    // close shuts the direct handle and the helper before the helper opens a fresh readable
	    // database.
	    openFromFile();
	    close();
	    this.readDb = getReadableDatabase();
	} catch (SQLException sqle) {
	    // Logged and then rethrown, so callers still see the failure.
	    Log.e("nice", "open >>" + sqle.toString());
	    throw sqle;
	}
    }

    @Override
    public synchronized void close() {
	// Also closes the direct handle, which the superclass does not track.
	if (this.readDb != null) {
	    this.readDb.close();
	}
	super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
	Log.d("nice", "--- onCreate database ---");
	// _id autoincrements, so row ids start at 1 and 0 can stand for no row.
	db.execSQL("create table if not exists "
		+ " "
		+ EXERCISES_TABLE
		+ " (" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "type" + " INTEGER, " + "exercise" + " INTEGER, " + "action" + " INTEGER, " + "start_time" + " INTEGER, " + "stop_time" + " INTEGER );");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	// Drops every recorded session; with the version fixed at 1 in the constructor, this runs only
	// if that number is raised.
	db.execSQL("DROP TABLE IF EXISTS " + EXERCISES_TABLE);
	onCreate(db);

    }

}
