package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import healthy.body.Stat;

/**
 * Writes finished workouts to the Exercises table and reads them back for the history.
 */
public class ManController {

	/**
	 * Stores one finished workout: date in epoch milliseconds, done_exercises as "%03d%03d"
	 * chunks of id and seconds, time_exercises in seconds, difficulty 1..5 or 0 for none.
	 */
	public static void write(Context context, long date, String com_name, String done_exercises,
			int time_exercises, int difficulty) {
		SQLiteDatabase db = new DatabaseOpenHelper(context).getWritableDatabase();
		db.execSQL("INSERT INTO Exercises (date, com_name, done_exercises, time_exercises, difficulty) VALUES (?, ?, ?, ?, ?)",
				new Object[] { date, com_name, done_exercises, time_exercises, difficulty });
		db.close();
	}

	/**
	 * Every stored workout, newest first, each column as text.
	 */
	public static Stat[] read(Context context) {
		SQLiteDatabase db = new DatabaseOpenHelper(context).getReadableDatabase();
		Cursor c = db.rawQuery("SELECT date, com_name, done_exercises, time_exercises, difficulty FROM Exercises ORDER BY date DESC, _id DESC", null);
		Stat[] stats = new Stat[c.getCount()];
		for (int i = 0; c.moveToNext(); i++) {
			stats[i] = new Stat(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4));
		}
		c.close();
		db.close();
		return stats;
	}
}
