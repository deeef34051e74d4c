/*
 * Lets the user choose, for each weekday, whether a reminder fires and at what hour and minute,
 * and keeps three copies of that choice in step: the fields, the default SharedPreferences and the
 * alarms set through AlarmManagerBroadcastReceiver. onCreate applies the saved language, loads the
 * fields and draws the checkbox states and HH:MM labels. The per-day toggle and time handlers
 * write each change with commit() and then cancel and re-set that day's alarm. The static
 * RestartReminders rebuilds the alarms from preferences alone, with no activity needed. The time
 * dialogs share the Hour and Minute fields as scratch, and onDestroy strips drawables from the
 * root view that the setContentView overrides keep.
 */
package healthy.body;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import healthy.body.pro.R;

import java.util.Locale;

import wheel_lib.OnWheelScrollListener;
import wheel_lib.WheelView;
import wheel_lib.adapters.NumericWheelAdapter;

/**
 * Settings screen for seven weekly reminders. Each day keeps an hour, a minute and an on/off flag.
 * These live in fields, in the default SharedPreferences under "<Day>Hour", "<Day>Minute" and
 * "<Day>OnOff", and in one alarm per day. The keys and the defaults (19:00, on) are repeated in
 * onCreate, RestartReminders and the handlers, so a change to one must be made in all.
 */
public class page_reminders extends Activity 
{
	/**
	 * Checkbox-style buttons, one per day; the day's OnOff flag is shown by swapping their
	 * background between checkbox_on and checkbox_off.
	 */
	Button buttonMonday;

	Button buttonTuesday;
	
	Button buttonWednesday;

	Button buttonThursday;
	
	Button buttonFriday;

	Button buttonSaturday;
	
	Button buttonSunday;
	
	/**
	 * Labels showing each day's time as HH:MM. They are written in onCreate and again after OK in
	 * that day's time dialog.
	 */
	TextView TextViewMonday;

	TextView TextViewTuesday;
	
	TextView TextViewWednesday;

	TextView TextViewThursday;
	
	TextView TextViewFriday;

	TextView TextViewSaturday;
	
	TextView TextViewSunday;

	/**
	 * Created in onCreate; the start and cancel helpers skip their work while it is still null.
	 */
	private AlarmManagerBroadcastReceiver alarm;
	
	/**
	 * Written by the wheel scroll listeners of every time dialog: timeScrolled while a wheel
	 * moves, and timeChanged around the copy into Hour and Minute.
	 */
	boolean timeChanged = false;
	
	boolean timeScrolled = false;

	
	/**
	 * Monday's reminder time (the dialog produces hour 0–23 and minute 0–59) and whether its alarm
	 * is on; the day fields below follow the same pattern.
	 */
	int MondayHour;
	
	int MondayMinute;
	
	boolean MondayOnOff;

	
	int TuesdayHour;
	
	int TuesdayMinute;
	
	boolean TuesdayOnOff;
	
	
	int WednesdayHour;
	
	int WednesdayMinute;
	
	boolean WednesdayOnOff;


	int ThursdayHour;
	
	int ThursdayMinute;
	
	boolean ThursdayOnOff;
	

	int FridayHour;
	
	int FridayMinute;
	
	boolean FridayOnOff;
	

	int SaturdayHour;
	
	int SaturdayMinute;
	
	boolean SaturdayOnOff;
	

	int SundayHour;
	
	int SundayMinute;
	
	boolean SundayOnOff;
	
	
	/**
	 * Scratch time for whichever time dialog is open. Each dialog seeds it from its own day's
	 * fields, the scroll listener overwrites it, and OK copies it back into that day, so only one
	 * dialog's values are held at a time.
	 */
	int	Hour = 0;
	
	int	Minute = 0;

	
	
	
	/** Called when the activity is first created. */
	   @Override
	   protected void onCreate(Bundle savedInstanceState)
	   {
	      // Set language
	      super.onCreate(savedInstanceState);
	      // Falls back to "en". The chain below maps selected_lang 0–13 to a language code, with 7
	      // also giving "en", and any other value keeps this fallback.
	      String languageToLoad = "en";
	      // mSettings is read before setContentView, so the locale can be switched before any view
	      // is inflated; the same instance serves every handler afterwards.
	      mSettings = PreferenceManager.getDefaultSharedPreferences(this);
	      int selected_lang = mSettings.getInt("selected_lang", 0 );
	      // EN
	      if 	( selected_lang == 0 )
	           languageToLoad = "en";
	      // DE
	      if 	( selected_lang == 1 )
	           languageToLoad = "de";
	      // ES
	      if 	( selected_lang == 2 )
	           languageToLoad = "es";
	      // FR
	      if 	( selected_lang == 3 )
	           languageToLoad = "fr";
	      // IT
	      if 	( selected_lang == 4 )
	           languageToLoad = "it";
	      // RU
	      if 	( selected_lang == 5 )
	           languageToLoad = "ru";
	      // SV
	      if 	( selected_lang == 6 )
	           languageToLoad = "sv";
	      if 	( selected_lang == 7 )
	           languageToLoad = "en";	
	   // DA
	      if 	( selected_lang == 8 )
	           languageToLoad = "da";	
	   // CS
	      if 	( selected_lang == 9 )
	           languageToLoad = "cs";	
	   // NO
	      if 	( selected_lang == 10 )
	           languageToLoad = "no";	
	   // EL
	      if 	( selected_lang == 11 )
	           languageToLoad = "el";	
	   // PT
	      if 	( selected_lang == 12 )
	           languageToLoad = "pt";	
	   // SK
	      if 	( selected_lang == 13 )
	           languageToLoad = "sk";	
	      // With 0 the device's own configuration is left as it is. Any other value, including an
	      // out-of-range one that kept "en", forces a locale; for example, selected_lang 2 makes
	      // Locale("es") the default and pushes it into the base context's resources.
	      if ( selected_lang != 0 )
	      {
	   Locale locale = new Locale(languageToLoad);
	   Locale.setDefault(locale);
	   Configuration config = new Configuration();
	   config.locale = locale;
	   getBaseContext().getResources().updateConfiguration(config,
	   getBaseContext().getResources().getDisplayMetrics());
	      }
	   // Runs after the locale update, so strings in the inflated layout come from the chosen
	   // language. The call goes through the setContentView override below, which also records the
	   // root view for onDestroy.
	   setContentView(R.layout.page_reminders);
		
		// These lookups need the layout inflated first; an id missing from the layout would leave
		// a null field, and the setBackgroundResource calls below would then throw
		// NullPointerException.
		buttonMonday = (Button) findViewById(R.id.buttonMonday);
		buttonTuesday = (Button) findViewById(R.id.buttonTuesday);
		buttonWednesday = (Button) findViewById(R.id.buttonWednesday);
		buttonThursday = (Button) findViewById(R.id.buttonThursday);
		buttonFriday = (Button) findViewById(R.id.buttonFriday);
		buttonSaturday = (Button) findViewById(R.id.buttonSaturday);
		buttonSunday = (Button) findViewById(R.id.buttonSunday);
		
		TextViewMonday = (TextView) findViewById(R.id.TextViewMonday);
		TextViewTuesday = (TextView) findViewById(R.id.TextViewTuesday);
		TextViewWednesday = (TextView) findViewById(R.id.TextViewWednesday);
		TextViewThursday = (TextView) findViewById(R.id.TextViewThursday);
		TextViewFriday = (TextView) findViewById(R.id.TextViewFriday);
		TextViewSaturday = (TextView) findViewById(R.id.TextViewSaturday);
		TextViewSunday = (TextView) findViewById(R.id.TextViewSunday);

		// A day that was never saved reads as 19:00; the 00 literals are just the int 0.
		MondayHour = mSettings.getInt( "MondayHour", 19 );
		MondayMinute = mSettings.getInt( "MondayMinute", 00 );
		TuesdayHour = mSettings.getInt( "TuesdayHour", 19 );
		TuesdayMinute = mSettings.getInt( "TuesdayMinute", 00 );
		WednesdayHour = mSettings.getInt( "WednesdayHour", 19 );
		WednesdayMinute = mSettings.getInt( "WednesdayMinute", 00 );
		ThursdayHour = mSettings.getInt( "ThursdayHour", 19 );
		ThursdayMinute = mSettings.getInt( "ThursdayMinute", 00 );
		FridayHour = mSettings.getInt( "FridayHour", 19 );
		FridayMinute = mSettings.getInt( "FridayMinute", 00 );
		SaturdayHour = mSettings.getInt( "SaturdayHour", 19 );
		SaturdayMinute = mSettings.getInt( "SaturdayMinute", 00 );
		SundayHour = mSettings.getInt( "SundayHour", 19 );
		SundayMinute = mSettings.getInt( "SundayMinute", 00 );
		
		// A missing flag reads as true, so a fresh install shows every day checked.
		// RestartReminders uses the same default, so both treat an unsaved day as on.
		MondayOnOff = mSettings.getBoolean( "MondayOnOff", true );
		TuesdayOnOff = mSettings.getBoolean( "TuesdayOnOff", true );
		WednesdayOnOff = mSettings.getBoolean( "WednesdayOnOff", true );
		ThursdayOnOff = mSettings.getBoolean( "ThursdayOnOff", true );
		FridayOnOff = mSettings.getBoolean( "FridayOnOff", true );
		SaturdayOnOff = mSettings.getBoolean( "SaturdayOnOff", true );
		SundayOnOff = mSettings.getBoolean( "SundayOnOff", true );
		
		// Only the visual state is set here; opening the screen neither schedules nor cancels any
		// alarm.
		if ( MondayOnOff )
			buttonMonday.setBackgroundResource(R.drawable.checkbox_on);
		else
			buttonMonday.setBackgroundResource(R.drawable.checkbox_off);
		if ( TuesdayOnOff )
			buttonTuesday.setBackgroundResource(R.drawable.checkbox_on);
		else
			buttonTuesday.setBackgroundResource(R.drawable.checkbox_off);
		if ( WednesdayOnOff )
			buttonWednesday.setBackgroundResource(R.drawable.checkbox_on);
		else
			buttonWednesday.setBackgroundResource(R.drawable.checkbox_off);
		if ( ThursdayOnOff )
			buttonThursday.setBackgroundResource(R.drawable.checkbox_on);
		else
			buttonThursday.setBackgroundResource(R.drawable.checkbox_off);
		if ( FridayOnOff )
			buttonFriday.setBackgroundResource(R.drawable.checkbox_on);
		else
			buttonFriday.setBackgroundResource(R.drawable.checkbox_off);
		if ( SaturdayOnOff )
			buttonSaturday.setBackgroundResource(R.drawable.checkbox_on);
		else
			buttonSaturday.setBackgroundResource(R.drawable.checkbox_off);
		if ( SundayOnOff )
			buttonSunday.setBackgroundResource(R.drawable.checkbox_on);
		else
			buttonSunday.setBackgroundResource(R.drawable.checkbox_off);

		// Assigned after the views are set up; until this line the start and cancel helpers do
		// nothing.
		alarm = new AlarmManagerBroadcastReceiver();
		
		// Zero-pads each part below 10: hour 7 and minute 5 give "07:05", while 19 and 0 give
		// "19:00", where only the minute gets a leading zero.
		TextViewMonday.setText(
		new StringBuilder()
			.append((( MondayHour < 10) ? "0" + MondayHour : MondayHour)).append(":")
			.append(( MondayMinute < 10) ? "0" + MondayMinute : MondayMinute)
			);
		TextViewTuesday.setText(
		new StringBuilder()
			.append((( TuesdayHour < 10) ? "0" + TuesdayHour : TuesdayHour)).append(":")
			.append(( TuesdayMinute < 10) ? "0" + TuesdayMinute : TuesdayMinute)
			);
		TextViewWednesday.setText(
		new StringBuilder()
			.append((( WednesdayHour < 10) ? "0" + WednesdayHour : WednesdayHour)).append(":")
			.append(( WednesdayMinute < 10) ? "0" + WednesdayMinute : WednesdayMinute)
			);
		TextViewThursday.setText(
		new StringBuilder()
			.append((( ThursdayHour < 10) ? "0" + ThursdayHour : ThursdayHour)).append(":")
			.append(( ThursdayMinute < 10) ? "0" + ThursdayMinute : ThursdayMinute)
			);
		TextViewFriday.setText(
		new StringBuilder()
			.append((( FridayHour < 10) ? "0" + FridayHour : FridayHour)).append(":")
			.append(( FridayMinute < 10) ? "0" + FridayMinute : FridayMinute)
			);
		TextViewSaturday.setText(
		new StringBuilder()
			.append((( SaturdayHour < 10) ? "0" + SaturdayHour : SaturdayHour)).append(":")
			.append(( SaturdayMinute < 10) ? "0" + SaturdayMinute : SaturdayMinute)
			);
		TextViewSunday.setText(
		new StringBuilder()
			.append((( SundayHour < 10) ? "0" + SundayHour : SundayHour)).append(":")
			.append(( SundayMinute < 10) ? "0" + SundayMinute : SundayMinute)
			);
		
	}

	
	// Restart reminders
    public static void RestartReminders( Context context )
    {
    	
       		// Works from the passed Context rather than an activity and reads only preferences, so
       		// none of the instance fields are involved.
       		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);

    		// Same keys and defaults as onCreate, so a day that was never configured is scheduled
    		// at 19:00.
    		int MondayHour = mSettings.getInt("MondayHour", 19);
    		int MondayMinute = mSettings.getInt("MondayMinute", 00);
    		int TuesdayHour = mSettings.getInt("TuesdayHour", 19);
    		int TuesdayMinute = mSettings.getInt("TuesdayMinute", 00);
    		int WednesdayHour = mSettings.getInt("WednesdayHour", 19);
    		int WednesdayMinute = mSettings.getInt("WednesdayMinute", 00);
    		int ThursdayHour = mSettings.getInt("ThursdayHour", 19);
    		int ThursdayMinute = mSettings.getInt("ThursdayMinute", 00);
    		int FridayHour = mSettings.getInt("FridayHour", 19);
    		int FridayMinute = mSettings.getInt("FridayMinute", 00);
    		int SaturdayHour = mSettings.getInt("SaturdayHour", 19);
    		int SaturdayMinute = mSettings.getInt("SaturdayMinute", 00);
    		int SundayHour = mSettings.getInt("SundayHour", 19);
    		int SundayMinute = mSettings.getInt("SundayMinute", 00);
    		
    		// A fresh receiver instance is created only so that its Set methods can be called.
    		AlarmManagerBroadcastReceiver alarm = new AlarmManagerBroadcastReceiver();
    		
			// Only enabled days are set. A day that is off is skipped, and this method does not
			// cancel any alarm it may already have. Unlike the instance start helpers, no toast is
			// shown.
			boolean MondayOnOff = mSettings.getBoolean("MondayOnOff", true);
			if ( MondayOnOff )
    			if (alarm != null) 
    			{
    				alarm.SetMondayAlarm(context, MondayHour, MondayMinute);
    			}
    		boolean TuesdayOnOff = mSettings.getBoolean("TuesdayOnOff", true);
			if ( TuesdayOnOff )
    			if (alarm != null) 
    			{
    				alarm.SetTuesdayAlarm(context, TuesdayHour, TuesdayMinute);
    			}
    		boolean WednesdayOnOff = mSettings.getBoolean("WednesdayOnOff", true);
			if ( WednesdayOnOff )
    			if (alarm != null) 
    			{
    				alarm.SetWednesdayAlarm(context, WednesdayHour, WednesdayMinute);
    			}
    		boolean ThursdayOnOff = mSettings.getBoolean("ThursdayOnOff", true);
			if ( ThursdayOnOff )
    			if (alarm != null) 
    			{
    				alarm.SetThursdayAlarm(context, ThursdayHour, ThursdayMinute);
    			}
    		boolean FridayOnOff = mSettings.getBoolean("FridayOnOff", true);
			if ( FridayOnOff )
    			if (alarm != null) 
    			{
    				alarm.SetFridayAlarm(context, FridayHour, FridayMinute);
    			}
    		boolean SaturdayOnOff = mSettings.getBoolean("SaturdayOnOff", true);
			if ( SaturdayOnOff )
    			if (alarm != null) 
    			{
    				alarm.SetSaturdayAlarm(context, SaturdayHour, SaturdayMinute);
    			}
    		boolean SundayOnOff = mSettings.getBoolean("SundayOnOff", true);
			if ( SundayOnOff )
    			if (alarm != null) 
    			{
    				alarm.SetSundayAlarm(context, SundayHour, SundayMinute);
    			}
    			
    }
	

	// Start tracking
	@Override
	public void onStart() 
	{
	  super.onStart();
	  // Reports this screen's start to the Google Analytics EasyTracker; the activityStop call in
	  // onStop is its pair.
	  EasyTracker.getInstance(this).activityStart(this);
	}

	// Stop tracking
	@Override
	public void onStop() 
	{
	  super.onStop();
	  // Pairs with activityStart in onStart, so the tracker records when the screen ends.
	  EasyTracker.getInstance(this).activityStop(this);
	}
	
	
	// Monday
	public void startMondayTimer()
	{
		if (alarm != null) 
		{
			// Schedules from the fields, not from preferences, so the time loaded in onCreate or
			// set by the dialog is the one used. The rem_added toast appears on each call,
			// including every reschedule from a toggle or a time change.
			alarm.SetMondayAlarm(this, MondayHour, MondayMinute);
			Toast.makeText(this, getString(R.string.rem_added), Toast.LENGTH_LONG).show();
		}
	}
	
	public void cancelMondayTimer()
	{
		if (alarm != null) 
		{
			// Cancelling shows no toast; the toggle and time handlers call this silently right
			// before a restart.
			alarm.CancelMondayAlarm(this);
		}
	}
	
	// Tuesday
	public void startTuesdayTimer()
	{
		if (alarm != null) 
		{
			// Same as the Monday helper, using the Tuesday fields, with the same toast.
			alarm.SetTuesdayAlarm(this, TuesdayHour, TuesdayMinute);
			Toast.makeText(this, getString(R.string.rem_added), Toast.LENGTH_LONG).show();
		}
	}
	
	public void cancelTuesdayTimer()
	{
		if (alarm != null) 
		{
			// Silent cancel, used before each Tuesday reschedule.
			alarm.CancelTuesdayAlarm(this);
		}
	}

	// Wednesday
	public void startWednesdayTimer()
	{
		if (alarm != null) 
		{
			// Schedules Wednesday from its fields and shows the rem_added toast.
			alarm.SetWednesdayAlarm(this, WednesdayHour, WednesdayMinute);
			Toast.makeText(this, getString(R.string.rem_added), Toast.LENGTH_LONG).show();
		}
	}
	
	public void cancelWednesdayTimer()
	{
		if (alarm != null) 
		{
			alarm.CancelWednesdayAlarm(this);
		}
	}
	
	// Thursday
	public void startThursdayTimer()
	{
		if (alarm != null) 
		{
			// Schedules Thursday from its fields and shows the rem_added toast.
			alarm.SetThursdayAlarm(this, ThursdayHour, ThursdayMinute);
			Toast.makeText(this, getString(R.string.rem_added), Toast.LENGTH_LONG).show();
		}
	}
	
	public void cancelThursdayTimer()
	{
		if (alarm != null) 
		{
			alarm.CancelThursdayAlarm(this);
		}
	}

	// Friday
	public void startFridayTimer()
	{
		if (alarm != null) 
		{
			// Schedules Friday from its fields and shows the rem_added toast.
			alarm.SetFridayAlarm(this, FridayHour, FridayMinute);
			Toast.makeText(this, getString(R.string.rem_added), Toast.LENGTH_LONG).show();
		}
	}
	
	public void cancelFridayTimer()
	{
		if (alarm != null) 
		{
			alarm.CancelFridayAlarm(this);
		}
	}
	
	// Saturday
	public void startSaturdayTimer()
	{
		if (alarm != null) 
		{
			// Schedules Saturday from its fields and shows the rem_added toast.
			alarm.SetSaturdayAlarm(this, SaturdayHour, SaturdayMinute);
			Toast.makeText(this, getString(R.string.rem_added), Toast.LENGTH_LONG).show();
		}
	}
	
	public void cancelSaturdayTimer()
	{
		if (alarm != null) 
		{
			alarm.CancelSaturdayAlarm(this);
		}
	}
	
	// Sunday
	public void startSundayTimer()
	{
		if (alarm != null) 
		{
			// Schedules Sunday from its fields and shows the rem_added toast.
			alarm.SetSundayAlarm(this, SundayHour, SundayMinute);
			Toast.makeText(this, getString(R.string.rem_added), Toast.LENGTH_LONG).show();
		}
	}
	
	public void cancelSundayTimer()
	{
		if (alarm != null) 
		{
			alarm.CancelSundayAlarm(this);
		}
	}
	
	
	
	
	// Settings
	private SharedPreferences mSettings;
   
	
	/**
	 * Flips Monday's flag and brings the field, the checkbox image, the stored "MondayOnOff" and
	 * the alarm into agreement.
	 */
	public void monday(View v)
	{
		if ( MondayOnOff )
		{
			MondayOnOff = false;
			buttonMonday.setBackgroundResource(R.drawable.checkbox_off);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("MondayOnOff", false);
			// The flag is stored before the alarm is touched, so preferences already hold the new
			// state when the alarm changes.
			editor.commit();
			
			// Turning the day off only cancels the alarm; the saved time stays, ready for when the
			// day is turned on again.
			cancelMondayTimer();
		}
		else
		{
			MondayOnOff = true;
			buttonMonday.setBackgroundResource(R.drawable.checkbox_on);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("MondayOnOff", true);
			editor.commit();
			
			// Cancel comes before set, the same order the time dialog uses, so the alarm is
			// rebuilt from the current MondayHour and MondayMinute.
			cancelMondayTimer();
			startMondayTimer();
		}
	}
	
	/**
	 * Same toggle as monday, applied to Tuesday's field, button, preference key and alarm.
	 */
	public void tuesday(View v)
	{
		if ( TuesdayOnOff )
		{
			TuesdayOnOff = false;
			buttonTuesday.setBackgroundResource(R.drawable.checkbox_off);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("TuesdayOnOff", false);
			editor.commit();
			
			cancelTuesdayTimer();
		}
		else
		{
			TuesdayOnOff = true;
			buttonTuesday.setBackgroundResource(R.drawable.checkbox_on);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("TuesdayOnOff", true);
			editor.commit();
			
			cancelTuesdayTimer();
			startTuesdayTimer();
		}
	}
	
	/**
	 * Same toggle as monday, for Wednesday.
	 */
	public void wednesday(View v)
	{
		if ( WednesdayOnOff )
		{
			WednesdayOnOff = false;
			buttonWednesday.setBackgroundResource(R.drawable.checkbox_off);
						
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("WednesdayOnOff", false);
			editor.commit();
			
			cancelWednesdayTimer();
		}
		else
		{
			WednesdayOnOff = true;
			buttonWednesday.setBackgroundResource(R.drawable.checkbox_on);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("WednesdayOnOff", true);
			editor.commit();
			
			cancelWednesdayTimer();
			startWednesdayTimer();
		}
	}
	
	/**
	 * Same toggle as monday, for Thursday.
	 */
	public void thursday(View v)
	{
		if ( ThursdayOnOff )
		{
			ThursdayOnOff = false;
			buttonThursday.setBackgroundResource(R.drawable.checkbox_off);
						
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("ThursdayOnOff", false);
			editor.commit();
		
			cancelThursdayTimer();
		}
		else
		{
			ThursdayOnOff = true;
			buttonThursday.setBackgroundResource(R.drawable.checkbox_on);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("ThursdayOnOff", true);
			editor.commit();

			cancelThursdayTimer();
			startThursdayTimer();
		}
	}
	
	/**
	 * Same toggle as monday, for Friday.
	 */
	public void friday(View v)
	{
		if ( FridayOnOff )
		{
			FridayOnOff = false;
			buttonFriday.setBackgroundResource(R.drawable.checkbox_off);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("FridayOnOff", false);
			editor.commit();

			cancelFridayTimer();
		}
		else
		{
			FridayOnOff = true;
			buttonFriday.setBackgroundResource(R.drawable.checkbox_on);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("FridayOnOff", true);
			editor.commit();

			cancelFridayTimer();
			startFridayTimer();
		}
	}
	
	/**
	 * Same toggle as monday, for Saturday.
	 */
	public void saturday(View v)
	{
		if ( SaturdayOnOff )
		{
			SaturdayOnOff = false;
			buttonSaturday.setBackgroundResource(R.drawable.checkbox_off);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("SaturdayOnOff", false);
			editor.commit();
			
			cancelSaturdayTimer();
		}
		else
		{
			SaturdayOnOff = true;
			buttonSaturday.setBackgroundResource(R.drawable.checkbox_on);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("SaturdayOnOff", true);
			editor.commit();
						
			cancelSaturdayTimer();
			startSaturdayTimer();
		}
	}
	
	/**
	 * Same toggle as monday, for Sunday.
	 */
	public void sunday(View v)
	{
		if ( SundayOnOff )
		{
			SundayOnOff = false;
			buttonSunday.setBackgroundResource(R.drawable.checkbox_off);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("SundayOnOff", false);
			editor.commit();
			
			cancelSundayTimer();
		}
		else
		{
			SundayOnOff = true;
			buttonSunday.setBackgroundResource(R.drawable.checkbox_on);
			
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putBoolean("SundayOnOff", true);
			editor.commit();

			cancelSundayTimer();
			startSundayTimer();
		}
    }
	
	/**
	 * Opens a two-wheel dialog seeded with Monday's time. OK saves the time and reschedules the
	 * alarm, and the second button discards the change.
	 */
	public void mondayTime(View v)
	{
		try 
		{
			final Dialog dialog = new Dialog( page_reminders.this );
			// The dialog layout must provide the hour and mins wheels and button1 and button2; if
			// findViewById returns null for any of them, the next call throws inside the try and
			// the error is only logged.
			dialog.setContentView(R.layout.rem_dialog_time);
			// The window is transparent, so only the dialog layout's own background is drawn.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			final WheelView hours = (WheelView) dialog.findViewById(R.id.hour);
			// The hour wheel covers 0–23 and is not cyclic, so it stops at both ends.
			hours.setViewAdapter(new NumericWheelAdapter( page_reminders.this , 0, 23));

			final WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
			// The minute wheel shows two digits, for example 5 as "05", and wraps from 59 to 0
			// because it is cyclic.
			mins.setViewAdapter(new NumericWheelAdapter( page_reminders.this, 0, 59, "%02d"));
			mins.setCyclic(true);
			// Both adapters start at 0, so an item index equals its value: hour 19 selects item
			// 19, and getCurrentItem later returns the value directly.
			hours.setCurrentItem(MondayHour);
			mins.setCurrentItem(MondayMinute);
			// Start from the saved time so OK without scrolling keeps it
			Hour = MondayHour;
			Minute = MondayMinute;

			// The listener reads both wheels when either stops, so after each finished scroll Hour
			// and Minute describe the pair on screen.
			OnWheelScrollListener scrolledListener = new OnWheelScrollListener() 
			{
				@SuppressWarnings("deprecation")
				public void onScrollingStarted(WheelView wheel) 
				{
					timeScrolled = true;
				}
				@SuppressWarnings("deprecation")
				public void onScrollingFinished(WheelView wheel) 
				{
					// Only the finish event updates Hour and Minute; intermediate positions during
					// a scroll are not captured.
					timeScrolled = false;
					timeChanged = true;
					Hour = hours.getCurrentItem();
					Minute = mins.getCurrentItem();
					timeChanged = false;
				}
			};
				
			// The same listener is attached to both wheels, so moving only the minutes still
			// refreshes Hour as well.
			hours.addScrollingListener(scrolledListener);
			mins.addScrollingListener(scrolledListener);
		
			// button1 confirms: its click copies the scratch Hour and Minute into Monday's fields,
			// stores them, redraws the label and reschedules.
			Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			dialogButton.setOnClickListener(new View.OnClickListener() 
			{
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) 
				{
					MondayMinute = Minute;
					MondayHour = Hour;

					SharedPreferences.Editor editor = mSettings.edit();
					editor.putInt("MondayMinute", MondayMinute);
					editor.putInt("MondayHour", MondayHour);
					// commit() writes synchronously, so anything reading these keys afterwards,
					// such as RestartReminders, sees the new time.
					editor.commit();
				
					TextViewMonday.setText(
					new StringBuilder()
						.append((( MondayHour < 10) ? "0" + MondayHour : MondayHour)).append(":")
						.append(( MondayMinute < 10) ? "0" + MondayMinute : MondayMinute )
						);
		
					// A day that is off still gets its new time saved but no alarm; turning it on
					// later schedules from these fields.
					if ( MondayOnOff )
					{
						cancelMondayTimer();
						startMondayTimer();
					}
					dialog.dismiss();
				}
			});
		
			// button2 only dismisses the dialog; whatever Hour and Minute hold is overwritten when
			// the next dialog opens.
			Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
			dialogButton1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});

			dialog.show();
		} 
		catch (Exception e) 
		{
			// An exception while building or showing the dialog is logged under the tag "Error"
			// and no dialog appears. Exceptions inside the click handlers are not caught here,
			// because those handlers run after this method has returned.
			Log.e("Error", "Cannot launch", e);
		}
	}
	
	/**
	 * Same dialog as mondayTime, bound to Tuesday's fields, preference keys and label.
	 */
	public void tuesdayTime(View v)
	{
		try 
		{
			final Dialog dialog = new Dialog( page_reminders.this );
			dialog.setContentView(R.layout.rem_dialog_time);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			final WheelView hours = (WheelView) dialog.findViewById(R.id.hour);
			hours.setViewAdapter(new NumericWheelAdapter( page_reminders.this , 0, 23));

			final WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
			mins.setViewAdapter(new NumericWheelAdapter( page_reminders.this, 0, 59, "%02d"));
			mins.setCyclic(true);
			hours.setCurrentItem(TuesdayHour);
			mins.setCurrentItem(TuesdayMinute);
			// Start from the saved time so OK without scrolling keeps it
			Hour = TuesdayHour;
			Minute = TuesdayMinute;

			OnWheelScrollListener scrolledListener = new OnWheelScrollListener() 
			{
				@SuppressWarnings("deprecation")
				public void onScrollingStarted(WheelView wheel) 
				{
					timeScrolled = true;
				}
				@SuppressWarnings("deprecation")
				public void onScrollingFinished(WheelView wheel) 
				{
					timeScrolled = false;
					timeChanged = true;
					Hour = hours.getCurrentItem();
					Minute = mins.getCurrentItem();
					timeChanged = false;
				}
			};
				
			hours.addScrollingListener(scrolledListener);
			mins.addScrollingListener(scrolledListener);
		
			Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			dialogButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// The scratch values come from this dialog's own seeding or scrolls; any
					// values left by an earlier dialog were overwritten when this one opened.
					TuesdayMinute = Minute;
					TuesdayHour = Hour;

					SharedPreferences.Editor editor = mSettings.edit();
					editor.putInt("TuesdayMinute", TuesdayMinute);
					editor.putInt("TuesdayHour", TuesdayHour);
					editor.commit();
					
					TextViewTuesday.setText(
							new StringBuilder()
						.append((( TuesdayHour < 10) ? "0" + TuesdayHour : TuesdayHour)).append(":")
						.append(( TuesdayMinute < 10) ? "0" + TuesdayMinute : TuesdayMinute)
						);
		
					// Reschedules only while Tuesday is on; otherwise the new time is stored
					// without an alarm.
					if ( TuesdayOnOff )
					{
						cancelTuesdayTimer();
						startTuesdayTimer();
					}
					dialog.dismiss();
				}
			});
		
			Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
			dialogButton1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});

			dialog.show();
		} 
		catch (Exception e) 
		{
			Log.e("Error", "Cannot launch", e);
		}
	}
	
	/**
	 * Same dialog as mondayTime, bound to Wednesday's fields, preference keys and label.
	 */
	public void wednesdayTime(View v)
	{
		try 
		{
			final Dialog dialog = new Dialog( page_reminders.this );
			dialog.setContentView(R.layout.rem_dialog_time);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			final WheelView hours = (WheelView) dialog.findViewById(R.id.hour);
			hours.setViewAdapter(new NumericWheelAdapter( page_reminders.this , 0, 23));

			final WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
			mins.setViewAdapter(new NumericWheelAdapter( page_reminders.this, 0, 59, "%02d"));
			mins.setCyclic(true);
			hours.setCurrentItem(WednesdayHour);
			mins.setCurrentItem(WednesdayMinute);
			// Start from the saved time so OK without scrolling keeps it
			Hour = WednesdayHour;
			Minute = WednesdayMinute;

			OnWheelScrollListener scrolledListener = new OnWheelScrollListener() 
			{
				@SuppressWarnings("deprecation")
				public void onScrollingStarted(WheelView wheel) 
				{
					timeScrolled = true;
				}
				@SuppressWarnings("deprecation")
				public void onScrollingFinished(WheelView wheel) 
				{
					timeScrolled = false;
					timeChanged = true;
					Hour = hours.getCurrentItem();
					Minute = mins.getCurrentItem();
					timeChanged = false;
				}
			};
				
			hours.addScrollingListener(scrolledListener);
			mins.addScrollingListener(scrolledListener);
		
			Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			dialogButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					WednesdayMinute = Minute;
					WednesdayHour = Hour;

					SharedPreferences.Editor editor = mSettings.edit();
					editor.putInt("WednesdayMinute", WednesdayMinute);
					editor.putInt("WednesdayHour", WednesdayHour);
					editor.commit();
					
					TextViewWednesday.setText(
							new StringBuilder()
						.append((( WednesdayHour < 10) ? "0" + WednesdayHour : WednesdayHour)).append(":")
						.append(( WednesdayMinute < 10) ? "0" + WednesdayMinute : WednesdayMinute)
						);
		
					// Reschedules only while Wednesday is on.
					if ( WednesdayOnOff )
					{
						cancelWednesdayTimer();
						startWednesdayTimer();
					}
					dialog.dismiss();
				}
			});
		
			Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
			dialogButton1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});

			dialog.show();
		} 
		catch (Exception e) 
		{
			Log.e("Error", "Cannot launch", e);
		}
	}
	
	/**
	 * Same dialog as mondayTime, bound to Thursday's fields, preference keys and label.
	 */
	public void thursdayTime(View v)
	{
		try 
		{
			final Dialog dialog = new Dialog( page_reminders.this );
			dialog.setContentView(R.layout.rem_dialog_time);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			final WheelView hours = (WheelView) dialog.findViewById(R.id.hour);
			hours.setViewAdapter(new NumericWheelAdapter( page_reminders.this , 0, 23));

			final WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
			mins.setViewAdapter(new NumericWheelAdapter( page_reminders.this, 0, 59, "%02d"));
			mins.setCyclic(true);
			hours.setCurrentItem(ThursdayHour);
			mins.setCurrentItem(ThursdayMinute);
			// Start from the saved time so OK without scrolling keeps it
			Hour = ThursdayHour;
			Minute = ThursdayMinute;

			OnWheelScrollListener scrolledListener = new OnWheelScrollListener() 
			{
				@SuppressWarnings("deprecation")
				public void onScrollingStarted(WheelView wheel) 
				{
					timeScrolled = true;
				}
				@SuppressWarnings("deprecation")
				public void onScrollingFinished(WheelView wheel) 
				{
					timeScrolled = false;
					timeChanged = true;
					Hour = hours.getCurrentItem();
					Minute = mins.getCurrentItem();
					timeChanged = false;
				}
			};
				
			hours.addScrollingListener(scrolledListener);
			mins.addScrollingListener(scrolledListener);
		
			Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			dialogButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					ThursdayMinute = Minute;
					ThursdayHour = Hour;

					SharedPreferences.Editor editor = mSettings.edit();
					editor.putInt("ThursdayMinute", ThursdayMinute);
					editor.putInt("ThursdayHour", ThursdayHour);
					editor.commit();
					
					TextViewThursday.setText(
							new StringBuilder()
						.append((( ThursdayHour < 10) ? "0" + ThursdayHour : ThursdayHour)).append(":")
						.append(( ThursdayMinute < 10) ? "0" + ThursdayMinute : ThursdayMinute)
						);
		
					// Reschedules only while Thursday is on.
					if ( ThursdayOnOff )
					{
						cancelThursdayTimer();
						startThursdayTimer();
					}
					dialog.dismiss();
				}
			});
		
			Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
			dialogButton1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});

			dialog.show();
		} 
		catch (Exception e) 
		{
			Log.e("Error", "Cannot launch", e);
		}
	}
	
	/**
	 * Same dialog as mondayTime, bound to Friday's fields, preference keys and label.
	 */
	public void fridayTime(View v)
	{
		try 
		{
			final Dialog dialog = new Dialog( page_reminders.this );
			dialog.setContentView(R.layout.rem_dialog_time);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			final WheelView hours = (WheelView) dialog.findViewById(R.id.hour);
			hours.setViewAdapter(new NumericWheelAdapter( page_reminders.this , 0, 23));

			final WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
			mins.setViewAdapter(new NumericWheelAdapter( page_reminders.this, 0, 59, "%02d"));
			mins.setCyclic(true);
			hours.setCurrentItem(FridayHour);
			mins.setCurrentItem(FridayMinute);
			// Start from the saved time so OK without scrolling keeps it
			Hour = FridayHour;
			Minute = FridayMinute;

			OnWheelScrollListener scrolledListener = new OnWheelScrollListener() 
			{
				@SuppressWarnings("deprecation")
				public void onScrollingStarted(WheelView wheel) 
				{
					timeScrolled = true;
				}
				@SuppressWarnings("deprecation")
				public void onScrollingFinished(WheelView wheel) 
				{
					timeScrolled = false;
					timeChanged = true;
					Hour = hours.getCurrentItem();
					Minute = mins.getCurrentItem();
					timeChanged = false;
				}
			};
				
			hours.addScrollingListener(scrolledListener);
			mins.addScrollingListener(scrolledListener);
		
			Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			dialogButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					FridayMinute = Minute;
					FridayHour = Hour;

					SharedPreferences.Editor editor = mSettings.edit();
					editor.putInt("FridayMinute", FridayMinute);
					editor.putInt("FridayHour", FridayHour);
					editor.commit();
					
					TextViewFriday.setText(
							new StringBuilder()
						.append((( FridayHour < 10) ? "0" + FridayHour : FridayHour)).append(":")
						.append(( FridayMinute < 10) ? "0" + FridayMinute : FridayMinute)
						);
		
					// Reschedules only while Friday is on.
					if ( FridayOnOff )
					{
						cancelFridayTimer();
						startFridayTimer();
					}
					dialog.dismiss();
				}
			});
		
			Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
			dialogButton1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});

			dialog.show();
		} 
		catch (Exception e) 
		{
			Log.e("Error", "Cannot launch", e);
		}
	}
	
	/**
	 * Same dialog as mondayTime, bound to Saturday's fields, preference keys and label.
	 */
	public void saturdayTime(View v)
	{
		try 
		{
			final Dialog dialog = new Dialog( page_reminders.this );
			dialog.setContentView(R.layout.rem_dialog_time);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			final WheelView hours = (WheelView) dialog.findViewById(R.id.hour);
			hours.setViewAdapter(new NumericWheelAdapter( page_reminders.this , 0, 23));

			final WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
			mins.setViewAdapter(new NumericWheelAdapter( page_reminders.this, 0, 59, "%02d"));
			mins.setCyclic(true);
			hours.setCurrentItem(SaturdayHour);
			mins.setCurrentItem(SaturdayMinute);
			// Start from the saved time so OK without scrolling keeps it
			Hour = SaturdayHour;
			Minute = SaturdayMinute;

			OnWheelScrollListener scrolledListener = new OnWheelScrollListener() 
			{
				@SuppressWarnings("deprecation")
				public void onScrollingStarted(WheelView wheel) 
				{
					timeScrolled = true;
				}
				@SuppressWarnings("deprecation")
				public void onScrollingFinished(WheelView wheel) 
				{
					timeScrolled = false;
					timeChanged = true;
					Hour = hours.getCurrentItem();
					Minute = mins.getCurrentItem();
					timeChanged = false;
				}
			};
				
			hours.addScrollingListener(scrolledListener);
			mins.addScrollingListener(scrolledListener);
		
			Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			dialogButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					SaturdayMinute = Minute;
					SaturdayHour = Hour;

					SharedPreferences.Editor editor = mSettings.edit();
					editor.putInt("SaturdayMinute", SaturdayMinute);
					editor.putInt("SaturdayHour", SaturdayHour);
					editor.commit();
					
					TextViewSaturday.setText(
							new StringBuilder()
						.append((( SaturdayHour < 10) ? "0" + SaturdayHour : SaturdayHour)).append(":")
						.append(( SaturdayMinute < 10) ? "0" + SaturdayMinute : SaturdayMinute)
						);
					
					// Reschedules only while Saturday is on.
					if ( SaturdayOnOff )
					{
						cancelSaturdayTimer();
						startSaturdayTimer();
					}
					dialog.dismiss();
				}
			});
		
			Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
			dialogButton1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});

			dialog.show();
		} 
		catch (Exception e) 
		{
			Log.e("Error", "Cannot launch", e);
		}
	}
	
	/**
	 * Same dialog as mondayTime, bound to Sunday's fields, preference keys and label.
	 */
	public void sundayTime(View v)
	{
		try 
		{
			final Dialog dialog = new Dialog( page_reminders.this );
			dialog.setContentView(R.layout.rem_dialog_time);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			final WheelView hours = (WheelView) dialog.findViewById(R.id.hour);
			hours.setViewAdapter(new NumericWheelAdapter( page_reminders.this , 0, 23));

			final WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
			mins.setViewAdapter(new NumericWheelAdapter( page_reminders.this, 0, 59, "%02d"));
			mins.setCyclic(true);
			hours.setCurrentItem(SundayHour);
			mins.setCurrentItem(SundayMinute);
			// Start from the saved time so OK without scrolling keeps it
			Hour = SundayHour;
			Minute = SundayMinute;

			OnWheelScrollListener scrolledListener = new OnWheelScrollListener() 
			{
				@SuppressWarnings("deprecation")
				public void onScrollingStarted(WheelView wheel) 
				{
					timeScrolled = true;
				}
				@SuppressWarnings("deprecation")
				public void onScrollingFinished(WheelView wheel) 
				{
					timeScrolled = false;
					timeChanged = true;
					Hour = hours.getCurrentItem();
					Minute = mins.getCurrentItem();
					timeChanged = false;
				}
			};
				
			hours.addScrollingListener(scrolledListener);
			mins.addScrollingListener(scrolledListener);
		
			Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			dialogButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					SundayMinute = Minute;
					SundayHour = Hour;

					SharedPreferences.Editor editor = mSettings.edit();
					editor.putInt("SundayMinute", SundayMinute);
					editor.putInt("SundayHour", SundayHour);
					editor.commit();
					
					TextViewSunday.setText(
							new StringBuilder()
						.append((( SundayHour < 10) ? "0" + SundayHour : SundayHour)).append(":")
						.append(( SundayMinute < 10) ? "0" + SundayMinute : SundayMinute)
						);
					
					// Reschedules only while Sunday is on.
					if ( SundayOnOff )
					{
						cancelSundayTimer();
						startSundayTimer();
					}
					dialog.dismiss();
				}
			});
		
			Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
			dialogButton1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});

			dialog.show();
		} 
		catch (Exception e) 
		{
			Log.e("Error", "Cannot launch", e);
		}
	}





//Garbage Collector: runs a collection on resume and pause
@Override
protected void onResume() {
    // Requests a collection before the superclass resume work; System.gc is only a hint to the
    // runtime.
    System.gc();
    super.onResume();
}

@Override
protected void onPause() {
    // Here the collection is requested after the superclass pause work has run.
    super.onPause();
    System.gc();
}

//Root of the content view, kept so its drawables can be nulled out
//in onDestroy().
private ViewGroup m_contentView = null;

//Inflates the layout and sets it as the content view.
@Override
public void setContentView(int layoutResID)
{
    // Inflating with a null root means the layout root's own layout_ attributes are not resolved
    // against a parent. The cast throws ClassCastException if the layout's root is not a
    // ViewGroup. The result goes through the View overload, so m_contentView is recorded.
    ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
    this.setContentView(view);
}

//Sets the content view and keeps a reference to it.
@Override
public void setContentView(View view)
{
    super.setContentView(view);
    // Keeps the root for nullViewDrawablesRecursive; this cast also requires the root to be a
    // ViewGroup.
    m_contentView = (ViewGroup)view;
}

//Sets the content view with layout parameters and keeps a reference to it.
public void setContentView(View view, RelativeLayout.LayoutParams params)
{
    // Overloads the framework method rather than overriding it, since it takes
    // RelativeLayout.LayoutParams; only calls whose argument has that static type reach it.
    super.setContentView(view, params);
    m_contentView = (ViewGroup)view;
}

//Releases the drawables of the content view.
@Override
protected void onDestroy()
{
    // The superclass runs first, then the stored tree is stripped; if setContentView was never
    // called the root is null and the walk does nothing.
    super.onDestroy();
    nullViewDrawablesRecursive(m_contentView);
    // Dropping the reference means this field no longer keeps the view tree reachable.
    m_contentView = null;
    System.gc();
}

/**
 * Walks the entire view tree and nulls out all of the drawables
 * it finds.
 *
 * @param v the root view
 */
private void nullViewDrawablesRecursive(View v)
{
    // The null check ends the walk at an empty root.
    if (v != null) {
        try {
            // For a leaf view this cast throws ClassCastException, which the catch swallows, so a
            // leaf skips the loop and goes straight to nullViewDrawable.
            ViewGroup viewGroup = ((ViewGroup) v);

            int childCount = viewGroup.getChildCount();

            // Children are cleared before their parent, so the walk is depth-first with the root
            // handled last.
            for (int index = 0; index < childCount; index++) {
                View child = viewGroup.getChildAt(index);
                nullViewDrawablesRecursive(child);
            }
        } catch (Exception e) {
            // Leave ViewGroup blank
        }
        // Runs for every non-null view, whether group or leaf.
        nullViewDrawable(v);
    }
}

// Unbinds the drawables of a specific view.
private void nullViewDrawable(View v)
{
	// Clears the background of any View through the older setBackgroundDrawable name; any
	// exception is ignored.
	try{v.setBackgroundDrawable(null);} catch(Exception e) {}
	try {
        // Views that are not ImageViews fail this cast and fall into the catch; an ImageView loses
        // both its image and its background.
        ImageView i = ((ImageView) v);
        i.setImageDrawable(null);
        i.setBackgroundDrawable(null);
    } catch (Exception e) {
        // Leave Views without drawables blank
    }

}


}
