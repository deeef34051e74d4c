/*
 * Creates and versions the local SQLite file that holds a single Exercises table of workout
 * records: date, name, done exercises, time and difficulty. Upgrading from version 1 to version 2
 * adds the difficulty column with default 0, and any other version pair leaves the schema as it
 * is.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
	private static final boolean LOGV = false;
	private static final String DEBUG_TAG = 
			DatabaseOpenHelper.class.getSimpleName();
	
	private static final String DATABASE_NAME = "healthy.body.db";
	private static final int DATABASE_VERSION = 2;

	public DatabaseOpenHelper(Context context) {
		
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}
	/**
	 * Drop all tables.
	 */
	public void dropTables(SQLiteDatabase db){
		// Exercises is the only table, so dropping it clears everything, and the table stays
		// absent until onCreate runs again.
		db.execSQL("DROP TABLE IF EXISTS Exercises");
	}
	@Override
    public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Exercises (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , date LONG NOT NULL, com_name TEXT NOT NULL, done_exercises TEXT NOT NULL, time_exercises INTEGER NOT NULL, difficulty INTEGER NOT NULL );");
    }

	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.d(DEBUG_TAG, "onUpgrade called");
		
		if(newVersion == 2 && oldVersion == 1){
			db.execSQL("ALTER TABLE Exercises ADD COLUMN difficulty INTEGER DEFAULT 0");
		}
    }
}
