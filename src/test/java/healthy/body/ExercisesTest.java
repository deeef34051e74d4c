/*
 * Checks workouts of one's own: the exercise list's headers and numbered rows, the string saved
 * from picked rows, its place in MainActivity's list, what page_play plays from it, and that a
 * save lacking name or exercises stores nothing.
 */
package healthy.body;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import healthy.body.pro.R;

public class ExercisesTest extends AppTest {

	/** Picks the exercise list's rows at these positions, names the workout and saves it. */
	static page_all_exercises make(String name, int... positions) {
		page_all_exercises screen = Robolectric.buildActivity(page_all_exercises.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.list);
		for (int position : positions) {
			list.performItemClick(null, position, position);
		}
		((EditText) screen.findViewById(R.id.name)).setText(name);
		((ViewGroup) list.getParent()).getChildAt(3).performClick();
		return screen;
	}

	@Test
	public void theListShowsSectionsAndNumbersTheExercises() {
		ListView list = (ListView) Robolectric.buildActivity(page_all_exercises.class).setup().get().findViewById(R.id.list);
		int[] headers = { 0, 16, 33, 60, 92 };
		String[] titles = { "Stretching", "Arms", "Core and abs", "Legs", "Whole body" };
		for (int i = 0; i < headers.length; i++) {
			assertEquals(titles[i], text(list.getAdapter().getView(headers[i], null, list).findViewById(R.id.text1)));
		}
		assertEquals("1  Exercise 15", row(list, 1));
		assertEquals("16  Exercise 7", row(list, 17));
		// Row numbers skip the headers: position 95 follows five header rows, so it reads 91.
		assertEquals("91  Exercise 20", row(list, 95));
	}

	@Test
	public void pickedExercisesBecomeAWorkoutOfOnesOwnThatPlays() {
		// Position 0 is a header and adds nothing, so only two exercises are picked.
		page_all_exercises screen = make("Mine", 0, 1, 17);
		assertEquals("Exercise 15\nExercise 7\n", text(screen.findViewById(R.id.picked)));
		assertTrue(screen.isFinishing());
		assertEquals("Mine", prefs().getString("User_Complex16", ""));
		// Each pick adds id, 30 s and pace in three digits apiece: 015 030 036, then 007 030 036.
		assertEquals("015030036007030036", prefs().getString("Komplex_exc_string16", ""));
		make("Two", 2);
		assertEquals("Two", prefs().getString("User_Complex17", ""));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView workouts = (ListView) main.findViewById(R.id.list);
		// Item 15 comes right after the fifteen built-in workouts, and clicking it stores its
		// number 16.
		assertEquals("Mine", workouts.getAdapter().getItem(15));
		workouts.performItemClick(null, 15, 15);
		assertEquals(16, prefs().getInt("Selected_Komplex", 0));

		// With warm-up checked the list holds 18 rows, the two picked exercises first and last.
		page_play play = confirm(openPlay(16), true);
		ListView list = (ListView) play.findViewById(R.id.listView1);
		assertEquals("Mine", text(play.findViewById(R.id.komplex_name)));
		assertEquals(18, list.getAdapter().getCount());
		assertEquals("Exercise 15 30/36", row(list, 0));
		assertEquals("Exercise 7 30/36", row(list, 17));
		play.Pause(null);
		// 16 * 40 + 11 = 651 ticks; the clock was paused first, so only these hand-run ticks move
		// it.
		tick(play, 16 * 40 + 11);
		assertEquals(17, play.TEC_Exc);
		assertEquals(16, page_play.LVSelectedItem);
		assertEquals("Exercise 15", text(ShadowDialog.getLatestDialog().findViewById(R.id.textView1)));

		play = confirm(openPlay(16), false);
		// Without warm-up only the two picked exercises are played.
		assertEquals(2, ((ListView) play.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void aSaveWithoutExercisesOrNameStoresNothing() {
		assertFalse(make("Mine").isFinishing());
		assertEquals("Give the workout a name and pick at least one exercise", ShadowToast.getTextOfLatestToast());
		// A name of only a space is trimmed to empty and refused like no name.
		assertFalse(make(" ", 1).isFinishing());
		assertFalse(prefs().contains("User_Complex16"));
	}
}
