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

	static page_edit_base_complex open() {
		Intent intent = new Intent(context(), page_edit_base_complex.class)
				.putExtra("int_to_sent", 3).putExtra("name_to_sent", "Workout 3");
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
		page_edit_base_complex screen = open();
		ListView list = (ListView) screen.findViewById(R.id.list);
		assertEquals("Workout 3", text(screen.findViewById(R.id.text_1)));
		assertEquals("Exercise 104 30/18", row(list, 0));
		edit(screen, 0);
		assertEquals("Exercise 104 31/18", row(list, 0));

		((ViewGroup) list.getParent()).getChildAt(2).performClick();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(31, prefs().getInt("Komplex_exc_base_sec_int30", 0));
		assertEquals(18, prefs().getInt("Komplex_exc_base_pace_int30", 0));
		// Nothing changed since the save: Back closes at once.
		Dialog edited = dialog();
		back(screen);
		assertTrue(screen.isFinishing());
		assertSame(edited, dialog());

		page_play play = confirm(openPlay(2), false);
		assertEquals("Exercise 104 31/18", row((ListView) play.findViewById(R.id.listView1), 0));
	}

	@Test
	public void backAfterAnUnsavedEditAsksWhetherToSave() {
		page_edit_base_complex screen = open();
		edit(screen, 1);
		back(screen);
		Dialog ask = dialog();
		assertFalse(screen.isFinishing());
		assertEquals("Workout 3", text(ask.findViewById(R.id.TextView1)));
		assertEquals("Save", text(ask.findViewById(R.id.TextView2)));
		ask.findViewById(R.id.button2).performClick();
		assertTrue(screen.isFinishing());
		assertFalse(prefs().contains("Komplex_exc_base_sec_int31"));

		screen = open();
		edit(screen, 2);
		back(screen);
		dialog().findViewById(R.id.button1).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(31, prefs().getInt("Komplex_exc_base_sec_int32", 0));
	}
}
