package healthy.body;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import healthy.body.pro.R;
import wheel_lib.WheelView;

/** What the app's tests share: its settings, its alarms, page_play and a person's input. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	ActivityController<page_play> play;

	/** Opens page_play on a workout (Selected_Komplex) and returns its start dialog. */
	Dialog openPlay(int selected) {
		prefs().edit().putInt("Selected_Komplex", selected).commit();
		play = Robolectric.buildActivity(page_play.class).setup();
		return dialog();
	}

	page_play confirm(Dialog start, boolean warmUp) {
		((CheckBox) start.findViewById(R.id.checkBox1)).setChecked(warmUp);
		start.findViewById(R.id.button1).performClick();
		return play.get();
	}

	/** Ticks of the workout clock, run by hand while the screen's own timer is paused. */
	static void tick(page_play screen, int ticks) {
		for (int i = 0; i < ticks; i++) {
			screen.DoTimerWork();
		}
	}

	/** A list row as it reads: its text views' texts, joined by a space. */
	static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return text(row.findViewById(R.id.text1)) + " " + text(row.findViewById(R.id.text2));
	}

	@After
	public void tearDown() {
		// Leaving page_play pauses it, so its timer thread's later ticks do nothing.
		if (play != null) {
			play.pause().stop();
		}
		// page_play writes stored seconds into the built-in arrays, as it does in the app's
		// process; each test starts from workout 3's built-in 30 s.
		Arrays.fill(page_edit_base_complex.int_workout_3_sec, 30);
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog dialog() {
		idle();
		return ShadowDialog.getLatestDialog();
	}

	static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	/** A person's slow drag of a wheel upwards by one number, which turns it one number on. */
	static void turn(WheelView wheel) {
		idle();
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, step = wheel.getHeight() / 3f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The first move passes the touch slop; the second one scrolls.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x, y - 20, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y - 20 - step, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y - 20 - step, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
	}

	/** The scheduled weekly alarm of a day (1 Monday .. 7 Sunday), or null. */
	static ShadowAlarmManager.ScheduledAlarm alarm(int day) {
		for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
			if (shadowOf(a.operation).getRequestCode() == 1111110000 + day) {
				return a;
			}
		}
		return null;
	}

	/**
	 * Asserts that a day's alarm (1 Monday .. 7 Sunday) is set weekly for the first time from now
	 * on that falls on that weekday at hour:minute (to the second; the alarm keeps the current
	 * milliseconds).
	 */
	static void assertAlarm(int day, int calendarDay, int hour, int minute) {
		long now = System.currentTimeMillis();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(now);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		while (c.get(Calendar.DAY_OF_WEEK) != calendarDay || c.getTimeInMillis() < now - 1000) {
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		assertEquals(c.getTimeInMillis() / 1000, alarm(day).triggerAtTime / 1000);
		assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm(day).interval);
	}

	static Object field(Object object, String name) throws Exception {
		Field f = object.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(object);
	}
}
