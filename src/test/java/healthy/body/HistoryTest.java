/*
 * Checks the history: leaving page_play with Back and a difficulty dialog button stores a session
 * through ManController and page_statistics shows it, Back without that dialog stores nothing and
 * cancels the screen's timer, and a version 1 database keeps its rows and takes a difficulty.
 */
package healthy.body;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Timer;
import java.util.TimerTask;

import database.ManController;
import healthy.body.pro.R;

public class HistoryTest extends AppTest {

	/** Plays workout 3 for its first exercise, then leaves it with Back and a button of the difficulty dialog. */
	page_play finish(int stars, int button) {
		// openPlay(2) selects workout 3, as Selected_Komplex counts built-in workouts from 0.
		page_play screen = confirm(openPlay(2), false);
		screen.Pause(null);
		tick(screen, 40);
		// As if it had started 1 h 2 min 5 s ago.
		screen.time_of_start -= 3725000;
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = dialog();
		((RatingBar) dialog.findViewById(R.id.rating)).setRating(stars);
		dialog.findViewById(button).performClick();
		return screen;
	}

	static View historyRow(int position) {
		page_statistics history = Robolectric.buildActivity(page_statistics.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.list);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void aFinishedWorkoutIsSavedWithItsDifficultyAndShownInTheHistory() {
		assertTrue(finish(3, R.id.button1).isFinishing());
		Stat[] rows = ManController.read(context());
		assertEquals(1, rows.length);
		assertEquals("Workout 3", rows[0].com_name);
		// One %03d%03d chunk per done exercise: id 104, then 30 seconds.
		assertEquals("104030", rows[0].done_exercises);
		// 3725 s is 1 h 2 min 5 s, so the stored time follows the shifted time_of_start, not the
		// ticks.
		assertEquals("3725", rows[0].time_exercises);
		assertEquals("3", rows[0].difficulty);

		View row = historyRow(0);
		assertEquals("Workout 3 (3/5)", text(row.findViewById(R.id.com_name)));
		// 3725 s shows as hours and minutes, 01:02, without the seconds.
		assertEquals("01:02", text(row.findViewById(R.id.time)));
		assertEquals("Exercise 104 30 s\n", text(row.findViewById(R.id.done_exc)));

		// The second button saves too, without reading the stars.
		assertTrue(finish(4, R.id.button2).isFinishing());
		rows = ManController.read(context());
		assertEquals(2, rows.length);
		// Newest first: row 0 is the second session, with difficulty 0 though four stars were set.
		assertEquals("0", rows[0].difficulty);
		assertEquals("Workout 3", text(historyRow(0).findViewById(R.id.com_name)));
	}

	@Test
	public void backWithoutTheDifficultyDialogClosesAndStopsTheClock() throws Exception {
		prefs().edit().putBoolean("difficulty_after_exercise", false).commit();
		page_play screen = confirm(openPlay(2), false);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertEquals(0, ManController.read(context()).length);
		play.pause().stop().destroy();
		// Cleared so that tearDown does not pause and stop the destroyed controller again.
		play = null;
		try {
			((Timer) field(screen, "timer")).schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("the clock still runs");
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void aVersionOneDatabaseGainsDifficultyAndKeepsItsRows() {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context().getDatabasePath("healthy.body.db"), null);
		// A version 1 table without the difficulty column, which the app's helper has to bring up
		// to date when history opens it.
		db.execSQL("CREATE TABLE Exercises (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , date LONG NOT NULL, com_name TEXT NOT NULL, done_exercises TEXT NOT NULL, time_exercises INTEGER NOT NULL);");
		db.execSQL("INSERT INTO Exercises (date, com_name, done_exercises, time_exercises) VALUES (1000, 'Old', '', 65)");
		db.setVersion(1);
		db.close();

		View row = historyRow(0);
		assertEquals("Old", text(row.findViewById(R.id.com_name)));
		// 65 s shows as 00:01: one whole minute, the seconds dropped.
		assertEquals("00:01", text(row.findViewById(R.id.time)));
		assertEquals("", text(row.findViewById(R.id.done_exc)));
		// Date 2000 is newer than 1000, so this row is read first.
		ManController.write(context(), 2000, "New", "", 0, 2);
		assertEquals("2", ManController.read(context())[0].difficulty);
	}
}
