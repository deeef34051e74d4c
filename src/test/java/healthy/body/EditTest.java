/*
 * Checks the editing screen of a built-in workout: a row's dialog turns its seconds wheel one up,
 * the edit is stored under keys for workout and row, Back closes at once or asks to save, and
 * page_play then plays the stored seconds. open takes the 1-based workout number and openPlay the
 * 0-based Selected_Komplex, so open(3) pairs with openPlay(2).
 */
package healthy.body;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import healthy.body.pro.R;
import wheel_lib.WheelView;

public class EditTest extends AppTest {

	static page_edit_base_complex open(int workout) {
		Intent intent = new Intent(context(), page_edit_base_complex.class)
				.putExtra("int_to_sent", workout).putExtra("name_to_sent", "Workout " + workout);
		// setup() takes the activity through create, start and resume, so its list is filled when
		// it is returned.
		return Robolectric.buildActivity(page_edit_base_complex.class, intent).setup().get();
	}

	/** Opens a row's dialog, turns its seconds wheel one on and confirms. */
	static void edit(page_edit_base_complex screen, int position) {
		((ListView) screen.findViewById(R.id.list)).performItemClick(null, position, position);
		Dialog dialog = dialog();
		turn((WheelView) dialog.findViewById(R.id.hour));
		dialog.findViewById(R.id.button1).performClick();
	}

	static void back(page_edit_base_complex screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void anEditedRowIsSavedAndPlayed() {
		page_edit_base_complex screen = open(3);
		ListView list = (ListView) screen.findViewById(R.id.list);
		assertEquals("Workout 3", text(screen.findViewById(R.id.text_1)));
		assertEquals("Exercise 104 30/18", row(list, 0));
		edit(screen, 0);
		assertEquals("Exercise 104 31/18", row(list, 0));

		((ViewGroup) list.getParent()).getChildAt(2).performClick();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// The keys carry the workout number and the row index: workout 3, row 0.
		assertEquals(31, prefs().getInt("Komplex_exc_base_sec_int3_0", 0));
		assertEquals(18, prefs().getInt("Komplex_exc_base_pace_int3_0", 0));
		// Nothing changed since the save: Back closes at once.
		Dialog edited = dialog();
		back(screen);
		assertTrue(screen.isFinishing());
		// The latest dialog is still the one from before Back, so Back showed no save question.
		assertSame(edited, dialog());

		page_play play = confirm(openPlay(2), false);
		assertEquals("Exercise 104 31/18", row((ListView) play.findViewById(R.id.listView1), 0));
	}

	@Test
	public void backAfterAnUnsavedEditAsksWhetherToSave() {
		page_edit_base_complex screen = open(3);
		edit(screen, 1);
		back(screen);
		Dialog ask = dialog();
		assertFalse(screen.isFinishing());
		// The question names the workout with the name extra that open passed.
		assertEquals("Workout 3", text(ask.findViewById(R.id.TextView1)));
		assertEquals("Save", text(ask.findViewById(R.id.TextView2)));
		// button2 discards: the screen closes and no key for row 1 is written.
		ask.findViewById(R.id.button2).performClick();
		assertTrue(screen.isFinishing());
		assertFalse(prefs().contains("Komplex_exc_base_sec_int3_1"));

		// The discarded edit is gone when the workout opens again.
		screen = open(3);
		assertEquals("Exercise 105 30/0", row((ListView) screen.findViewById(R.id.list), 1));
		edit(screen, 2);
		back(screen);
		// button1 of the same question saves before the screen closes.
		dialog().findViewById(R.id.button1).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(31, prefs().getInt("Komplex_exc_base_sec_int3_2", 0));
	}

	@Test
	public void aSavedEditStaysWithItsWorkout() {
		// Workout 1's item 10 and workout 11's item 0 are told apart.
		page_edit_base_complex screen = open(1);
		edit(screen, 10);
		screen.save_exc(null);
		page_play play = confirm(openPlay(10), false);
		// Exercise 12 at 30 s shows that workout 11's row 0 kept its own values, untouched by the
		// 31 s stored for workout 1's row 10.
		assertEquals("Exercise 12 30/72", row((ListView) play.findViewById(R.id.listView1), 0));
	}
}
