/*
 * Builds the main screen under Robolectric and checks three things. It checks the fifteen-row
 * workout list and the seven alarms scheduled at start. It also checks where each touch leads: a
 * tap stores the zero-based row and opens the player, a long press opens the editor with a
 * one-based number and the row's name, and each of three buttons starts its own screen.
 */
package healthy.body;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import healthy.body.pro.R;

public class MainActivityTest extends AppTest {

	@Test
	public void listsWorkoutsSchedulesRemindersAndOpensEveryScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		assertEquals(15, list.getAdapter().getCount());
		assertEquals("Warm-up", list.getAdapter().getItem(0));
		assertEquals("Workout 15", list.getAdapter().getItem(14));

		assertEquals(7, alarms().getScheduledAlarms().size());
		assertAlarm(5, Calendar.FRIDAY, 19, 0);

		list.performItemClick(null, 2, 2);
		assertEquals(2, prefs().getInt("Selected_Komplex", -1));
		assertEquals(page_play.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Row 2 goes out as number 3 and name Workout 3, while a tap on the same row stored 2.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(page_edit_base_complex.class.getName(), edit.getComponent().getClassName());
		assertEquals(3, edit.getIntExtra("int_to_sent", 0));
		assertEquals("Workout 3", edit.getStringExtra("name_to_sent"));

		// The two arrays pair by index, so reordering one without the other breaks the check.
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3 };
		Class<?>[] screens = { page_reminders.class, page_statistics.class, page_all_exercises.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
