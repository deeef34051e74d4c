/*
 * Checks the reminder screen and what its alarms do. A time dialog stores the day's hour and
 * minute and sets that day's alarm again, and a day's button turns its reminder off and on. A
 * fired alarm posts a notification, vibrates and plays a sound, and a boot broadcast schedules
 * only the days that are on. Alarms are numbered from Monday as 1, as the pairings of numbers and
 * days here show.
 */
package healthy.body;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import healthy.body.pro.R;
import wheel_lib.WheelView;

public class RemindersTest extends AppTest {

	@Test
	public void timeDialogStoresTheWheelsTimeAndSetsTheAlarmAgain() {
		page_reminders screen = Robolectric.buildActivity(page_reminders.class).setup().get();
		// With no stored time, a day shows 19:00.
		assertEquals("19:00", text(screen.findViewById(R.id.TextViewMonday)));

		screen.findViewById(R.id.TextViewMonday).performClick();
		Dialog dialog = dialog();
		// One turn of each wheel moves 19:00 to 20:01.
		turn((WheelView) dialog.findViewById(R.id.hour));
		turn((WheelView) dialog.findViewById(R.id.mins));
		dialog.findViewById(R.id.button1).performClick();
		assertEquals(20, prefs().getInt("MondayHour", 0));
		assertEquals(1, prefs().getInt("MondayMinute", 0));
		assertEquals("20:01", text(screen.findViewById(R.id.TextViewMonday)));
		assertAlarm(1, Calendar.MONDAY, 20, 1);

		screen.findViewById(R.id.TextViewMonday).performClick();
		dialog = dialog();
		turn((WheelView) dialog.findViewById(R.id.hour));
		// button2 closes the dialog without storing, so the turned hour is dropped.
		dialog.findViewById(R.id.button2).performClick();
		assertEquals(20, prefs().getInt("MondayHour", 0));
		assertEquals("20:01", text(screen.findViewById(R.id.TextViewMonday)));
	}

	@Test
	public void labelsShowStoredTimesAndDaysSwitchOffAndOn() {
		prefs().edit().putInt("TuesdayHour", 7).putInt("TuesdayMinute", 5).commit();
		page_reminders screen = Robolectric.buildActivity(page_reminders.class).setup().get();
		// Hour and minute are padded to two digits.
		assertEquals("07:05", text(screen.findViewById(R.id.TextViewTuesday)));
		assertEquals("19:00", text(screen.findViewById(R.id.TextViewSunday)));

		// The day starts on, so the first click turns it off.
		screen.findViewById(R.id.buttonTuesday).performClick();
		assertNull(alarm(2));
		assertFalse(prefs().getBoolean("TuesdayOnOff", true));

		screen.findViewById(R.id.buttonTuesday).performClick();
		assertTrue(prefs().getBoolean("TuesdayOnOff", false));
		// Turning the day back on uses its stored 07:05, not the 19:00 default.
		assertAlarm(2, Calendar.TUESDAY, 7, 5);
		assertEquals("Reminder added", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.buttonTuesday).performClick();
		assertNull(alarm(2));
	}

	@Test
	public void aFiredReminderNotifiesVibratesAndRings() {
		Context context = context();
		// The sound's resource URI gets a 600 ms duration so the shadow player can load it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://healthy.body.pro/" + R.raw.notification_alarm),
				new ShadowMediaPlayer.MediaInfo(600, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every MediaPlayer created from here on is collected, to count them and check the one
		// that plays.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
		page_reminders.RestartReminders(context);
		// Alarm 3 is Wednesday's, one of those RestartReminders has just scheduled.
		alarms().fireAlarm(alarm(3));
		idle();

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(112233);
		assertEquals("Healthy Body", shadowOf(n).getContentTitle());
		assertEquals("Time to do a workout", shadowOf(n).getContentText());
		assertEquals(R.drawable.app_icon, n.icon);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

		assertEquals(4000, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(1, players.size());
		assertEquals(R.raw.notification_alarm, shadowOf(players.get(0)).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
	}

	@Test
	public void afterBootTheDaysThatAreOnGetTheirAlarms() {
		prefs().edit().putBoolean("WednesdayOnOff", false).putInt("SaturdayHour", 6).putInt("SaturdayMinute", 30).commit();
		context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		// Six of the seven days stay on, with Wednesday off.
		assertEquals(6, alarms().getScheduledAlarms().size());
		assertNull(alarm(3));
		assertAlarm(6, Calendar.SATURDAY, 6, 30);
	}
}
