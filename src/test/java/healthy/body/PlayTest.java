/*
 * Drives the player screen from its start dialog, confirmed with or without a warm-up. It checks
 * the rows with stored seconds and pace, and the ring's rest and exercise countdown as seconds are
 * ticked. It also checks the log of finished exercises across circles, pausing, jumping in the
 * list and opening a music player.
 */
package healthy.body;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import healthy.body.pro.R;
import wheel_lib.WheelView;

public class PlayTest extends AppTest {

	/**
	 * Reads the ring's progress and text fields by name, so renaming either field breaks every
	 * ring check.
	 */
	static void assertRing(page_play screen, int percent, String text) throws Exception {
		assertEquals(percent, field(screen.mRoundProgressBar1, "progress"));
		assertEquals(text, field(screen.mRoundProgressBar1, "text"));
	}

	@Test
	public void listsTheWorkoutWithoutAndWithWarmUpAndStoredSeconds() throws Exception {
		// The keys end in 3_1, workout 3 row 1, which list position 2 opens; row 1 then shows
		// 45/20 while row 0 keeps 30/18.
		prefs().edit().putInt("Komplex_exc_base_sec_int3_1", 45).putInt("Komplex_exc_base_pace_int3_1", 20).commit();
		page_play screen = confirm(openPlay(2), false);
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("Exercise 104 30/18", row(list, 0));
		assertEquals("Exercise 105 45/20", row(list, 1));
		assertEquals("Workout 3", text(screen.findViewById(R.id.komplex_name)));
		// Confirmed untouched: one circle and a rest of 10 s.
		assertEquals("1/1", text(screen.textViewCircle));
		screen.Pause(null);
		tick(screen, 1);
		assertEquals("Rest", text(screen.TextViewRest));
		assertRing(screen, 100, "10");

		// Confirmed untouched, a stored rest of 20 s stays; the warm-up keeps its own seconds.
		prefs().edit().putInt("time_change_exercises", 20).commit();
		// With the warm-up 28 rows show: 16 warm-up rows come first, so the workout's own rows
		// start at 16.
		screen = confirm(openPlay(2), true);
		list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(28, list.getAdapter().getCount());
		assertEquals("Exercise 15 30/36", row(list, 0));
		assertEquals("Exercise 16 30/36", row(list, 1));
		assertEquals("Exercise 104 30/18", row(list, 16));
		assertEquals("Exercise 105 45/20", row(list, 17));
		screen.Pause(null);
		tick(screen, 1);
		assertRing(screen, 100, "20");
	}

	@Test
	public void aWorkoutOfOnesOwnAtFifteenPlaysAndAnEmptyOneEnds() {
		// The stored string 015030036 comes out as the row Exercise 15 30/36.
		prefs().edit().putString("User_Complex15", "Mine").putString("Komplex_exc_string15", "015030036").commit();
		page_play screen = confirm(openPlay(15), false);
		assertEquals("Mine", text(screen.findViewById(R.id.komplex_name)));
		assertEquals("Exercise 15 30/36", row((ListView) screen.findViewById(R.id.listView1), 0));

		prefs().edit().putString("User_Complex16", "Empty").putString("Komplex_exc_string16", "").commit();
		// An empty exercise string leaves nothing to play, so the screen has ended right after
		// confirming.
		assertTrue(confirm(openPlay(16), false).end);
	}

	@Test
	public void ticksRunRestExerciseNextCircleAndEnd() throws Exception {
		Dialog start = openPlay(2);
		// One turn of each wheel makes the rest 11 s and the circles 2, as the checks below show.
		turn((WheelView) start.findViewById(R.id.rest));
		turn((WheelView) start.findViewById(R.id.circle));
		page_play screen = confirm(start, false);
		assertEquals("1/2", text(screen.textViewCircle));
		screen.Pause(null);

		tick(screen, 1);
		assertEquals("Rest", text(screen.TextViewRest));
		assertRing(screen, 100, "11");
		tick(screen, 10);
		assertEquals(0, screen.LVSelectedItem);

		// The twelfth tick ends the 11 s rest; the exercise starts at 30 s and a dialog names it.
		tick(screen, 1);
		assertEquals("", text(screen.TextViewRest));
		assertRing(screen, 100, "30");
		Dialog name = ShadowDialog.getLatestDialog();
		assertTrue(name.isShowing());
		assertEquals("Exercise 104", text(name.findViewById(R.id.textView1)));
		// 15 of 30 s gone gives 50 percent, and the name dialog has closed by then.
		tick(screen, 15);
		assertFalse(name.isShowing());
		assertRing(screen, 50, "15");
		View root = screen.getWindow().getDecorView();
		// Drawing the window runs the views' drawing code with the ring half full.
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));

		// After 29 ticks into the exercise it is already logged with its 30 s, and TEC_Exc stands
		// at 2.
		tick(screen, 14);
		assertEquals(104, screen.DoneExc[0]);
		assertEquals(30, screen.DoneExcSec[0]);
		assertEquals(2, screen.TEC_Exc);
		tick(screen, 1);
		assertEquals("Rest", text(screen.TextViewRest));

		// The 1000-tick cap ends the loop if the circle never changes.
		for (int i = 0; i < 1000 && screen.CircleNow == 1; i++) {
			tick(screen, 1);
		}
		assertEquals("2/2", text(screen.textViewCircle));
		assertEquals(1, screen.TEC_Exc);
		// Each circle logs 12 exercises, so slot 11 closes circle one and slot 12 is still empty
		// as circle two begins.
		assertEquals(103, screen.DoneExc[11]);
		assertEquals(0, screen.DoneExc[12]);

		for (int i = 0; i < 1000 && !screen.end; i++) {
			tick(screen, 1);
		}
		assertEquals("End", text(screen.TextViewRest));
		assertRing(screen, 0, "0");
		// Two circles of 12 fill slots 0 to 23, the last again exercise 103.
		assertEquals(103, screen.DoneExc[23]);
	}

	@Test
	public void pauseStopsTheClockTheListJumpsAndMusicOpensThePlayer() throws Exception {
		page_play screen = confirm(openPlay(2), false);
		View pause = screen.findViewById(R.id.button1);
		pause.performClick();
		assertEquals(R.drawable.play1, shadowOf(pause.getBackground()).getCreatedFromResId());
		// Real time passes here; while paused, no rest label appears and the change counter stays
		// at 10.
		Thread.sleep(1500);
		idle();
		assertEquals("", text(screen.TextViewRest));
		assertEquals(10, screen.TEC_Change_Exc);

		pause.performClick();
		assertEquals(R.drawable.pause1, shadowOf(pause.getBackground()).getCreatedFromResId());
		Thread.sleep(1500);
		idle();
		assertEquals("Rest", text(screen.TextViewRest));
		assertTrue(screen.TEC_Change_Exc < 10);

		// A third click pauses again before the list jump.
		pause.performClick();
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// The selected row is a static field; from row 4 a 10 s rest runs first, then row 4's
		// exercise 108.
		list.performItemClick(null, 4, 4);
		assertEquals(4, page_play.LVSelectedItem);
		tick(screen, 1);
		assertRing(screen, 100, "10");
		tick(screen, 10);
		assertEquals("Exercise 108", text(ShadowDialog.getLatestDialog().findViewById(R.id.textView1)));

		((ViewGroup) pause.getParent()).getChildAt(1).performClick();
		// The click above hits the second child of the pause button's parent, which opens the
		// music player.
		assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, shadowOf(screen).getNextStartedActivity().getAction());
	}
}
