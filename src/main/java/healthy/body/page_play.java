/*
 * Runs one workout session on screen. A start dialog picks the rest length, the number of circles
 * and an optional warm-up, and then drawList builds the exercise list. After that, a one-second
 * timer alternates a rest countdown with an exercise countdown, swapping animations, highlighting
 * the list row and playing voice cues in the chosen language. Finished exercises are collected
 * into DoneExc/DoneExcSec, and on back a summary (name, exercises, elapsed seconds, difficulty)
 * goes to ManController.write before the activity finishes. The timer, the list tap and the
 * dialogs share their state through fields: TEC_Exc, TEC_Sec, TEC_Change_Exc, pause, end and the
 * exercise arrays.
 */
package healthy.body;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import database.ManController;

import gifmoviewview.GifMovieView;

import healthy.body.pro.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import roundprogressbar.RoundProgressBar;

import wheel_lib.OnWheelScrollListener;
import wheel_lib.WheelView;
import wheel_lib.adapters.NumericWheelAdapter;

public class page_play extends Activity {

/**
 * Zero-based index of the highlighted row; it is reset in onCreate and each change is followed by
 * adapter.notifyDataSetChanged().
 */
public static int LVSelectedItem;

 /**
  * Rebuilt on every call to ShowDialogNextExc and dismissed by DoTimerWork two ticks later.
  */
 Dialog dialog_next_exc;


/**
 * Parallel arrays of equal length, rebuilt by drawList: exercise ids (1-based, used as
 * int_frame_exc[id-1] and in resource names), seconds per exercise, and animation pace.
 */
int[] intExc;
int[] intExcSec; 
int[] intExcPace; 
int    Selected_Komplex=0;
/**
 * Log of completed exercises with 200 fixed slots; a zero id marks a free slot, and once all 200
 * are filled later exercises are not recorded.
 */
int[] DoneExc = new int[200];
int[] DoneExcSec = new int[200];
/**
 * 1 prepends the workout 1 items as a warm-up; a new circle clears it, so only the first circle
 * gets the warm-up.
 */
int DoWarmUp=0;
/**
 * rest1 and circle1 are 0-based wheel indices; NumberCircle is the total number of circles and
 * CircleNow the current one, both 1-based.
 */
int rest1=9,circle1=0,NumberCircle=1,CircleNow=1,difficulty=0;

/**
 * DoTimerWork only runs while both are false; the timer keeps firing regardless.
 */
boolean pause=false,end=false;
boolean first_exercise_OnOff;
boolean  next_exercise_OnOff;
boolean  workout_is_finished_OnOff;
boolean sec_left_5_OnOff;
boolean sec_left_10_OnOff;
boolean sec_left_20_OnOff;
boolean sec_left_30_OnOff;
boolean sec_left_40_OnOff;
boolean sec_left_50_OnOff;
boolean min_left_1_OnOff;
boolean min_left_2_OnOff;
boolean min_left_3_OnOff;
boolean min_left_4_OnOff;
boolean min_left_5_OnOff;
boolean min_left_6_OnOff;
boolean min_left_7_OnOff;
boolean min_left_8_OnOff;
boolean min_left_9_OnOff;
boolean startSoundOnOff;


/**
 * TEC_Exc is the running exercise, 1-based; TEC_Sec is its seconds left; TEC_Change_Exc is the
 * rest seconds left, and it is refilled from time_to_change_exc before each exercise.
 */
int TEC_Exc,TEC_Sec,TEC_Img, time_to_change_exc=10,TEC_Change_Exc;
/**
 * int_sound_every_sec is the period of the periodic beep in exercise ticks, and 0 turns it off;
 * sound_every_sec counts toward it.
 */
int sound_every_sec,int_sound_every_sec;
int DisplayWidth,DisplayHeight;
/**
 * Wall-clock milliseconds at the moment the start dialog was confirmed; the elapsed time written
 * to the record is measured from it.
 */
long time_of_start;
/**
 * When true, setPlayTic(true) is set on the animation during exercise ticks; it is cleared
 * whenever a new exercise begins.
 */
boolean tact_signal=false;


 GifMovieView gif1;
 CustomAdapter2 adapter;
 Button button1;
 TextView TextViewRest;
ListView listView; 
/**
 * Workout name that is stored in the history record when the activity leaves.
 */
String string_komplex_name=""; 
RoundProgressBar mRoundProgressBar1;
View row;
TextView textViewCircle;
private Timer timer;
/**
 * Acquired in onCreate and released in onDestroy, so the screen stays bright for the whole
 * session.
 */
protected PowerManager.WakeLock mWakeLock;
 SharedPreferences preferences; 


 
 @Override
 protected void onCreate( Bundle savedInstanceState ) {

 super.onCreate( savedInstanceState );

// Maps the stored language index (1 to 13) to a locale code; 0 keeps the code from the
// current_language string resource instead.
int selected_lang=PreferenceManager.getDefaultSharedPreferences(this).getInt("selected_lang",0);
	 
if (selected_lang!=0) { 
if (selected_lang==1){languageToLoad="de";}
else if (selected_lang==2){languageToLoad="es";}
else if (selected_lang==3){languageToLoad="fr";}
else if (selected_lang==4){languageToLoad="it";} 
else if (selected_lang==5){languageToLoad="ru";}
else if (selected_lang==6){languageToLoad="sv";} 
else if (selected_lang==7){languageToLoad="en";} 
else if (selected_lang==8){languageToLoad="da";}
else if (selected_lang==9){languageToLoad="cs";}
else if (selected_lang==10){languageToLoad="no";}
else if (selected_lang==11){languageToLoad="el";}
else if (selected_lang==12){languageToLoad="pt";}
else if (selected_lang==13){languageToLoad="sk";}

// The locale is applied to the resources before setContentView, so the layout inflates in that
// language.
Locale locale = new Locale(languageToLoad);
Locale.setDefault(locale);
Configuration config = new Configuration();
config.locale = locale;
getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

} else {languageToLoad=getString(R.string.current_language);}

// languageToLoad is the prefix of the raw voice-cue names, so a Slovak interface still plays the
// "en_" cues.
if("sk".equals(languageToLoad)){languageToLoad="en";}

// Goes through the overridden setContentView(int), which keeps the root view for clean-up in
// onDestroy.
setContentView( R.layout.page_play );



@SuppressWarnings("deprecation")
Display display = getWindowManager().getDefaultDisplay(); 
// The display width sizes the text of the next-exercise dialog.
DisplayWidth = display.getWidth();  
DisplayHeight = display.getHeight();  


final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
mWakeLock.acquire();


	 // The static index survives from earlier sessions, so it is reset before the list exists.
	 LVSelectedItem=0;
listView = (ListView) findViewById(R.id.listView1);

preferences=PreferenceManager.getDefaultSharedPreferences(this);
	

// A 0-based workout index: values below number_of_workout name a built-in workout (index 0 reads
// string workout_1), and other values name a user workout stored under "User_Complex"+index.
Selected_Komplex = preferences.getInt("Selected_Komplex", 1);

startSoundOnOff = preferences.getBoolean("startSoundOnOff", true);

tact_signal=preferences.getBoolean("tact_signal", true);

next_exercise_OnOff=preferences.getBoolean("next_exercise_OnOff", true);
first_exercise_OnOff=preferences.getBoolean("first_exercise_OnOff", true); 
workout_is_finished_OnOff=preferences.getBoolean("workout_is_finished_OnOff", true); 
sec_left_5_OnOff=preferences.getBoolean("sec_left_5_OnOff", false);
sec_left_10_OnOff=preferences.getBoolean("sec_left_10_OnOff", true);
sec_left_20_OnOff=preferences.getBoolean("sec_left_20_OnOff", false);
sec_left_30_OnOff=preferences.getBoolean("sec_left_30_OnOff", false);
sec_left_40_OnOff=preferences.getBoolean("sec_left_40_OnOff", false);
sec_left_50_OnOff=preferences.getBoolean("sec_left_50_OnOff", false); 
min_left_1_OnOff=preferences.getBoolean("min_left_1_OnOff", false);
min_left_2_OnOff=preferences.getBoolean("min_left_2_OnOff", false);
min_left_3_OnOff=preferences.getBoolean("min_left_3_OnOff", false);
min_left_4_OnOff=preferences.getBoolean("min_left_4_OnOff", false);
min_left_5_OnOff=preferences.getBoolean("min_left_5_OnOff", false);
min_left_6_OnOff=preferences.getBoolean("min_left_6_OnOff", false);
min_left_7_OnOff=preferences.getBoolean("min_left_7_OnOff", false);
min_left_8_OnOff=preferences.getBoolean("min_left_8_OnOff", false);
min_left_9_OnOff=preferences.getBoolean("min_left_9_OnOff", false);
// Period of the periodic beep; the default 0 keeps it off.
int_sound_every_sec=preferences.getInt("int_sound_every_sec", 0); 


TextView komplex_name=(TextView) findViewById(R.id.komplex_name);  

if (Selected_Komplex<page_edit_base_complex.number_of_workout){ 


komplex_name.setText(getString(getResources().getIdentifier("workout_"+(Selected_Komplex+1),
		"string", getPackageName()))); 

string_komplex_name=getString(getResources().getIdentifier("workout_"+(Selected_Komplex+1),
		"string", getPackageName())); 

} else { 
komplex_name.setText(preferences.getString("User_Complex"+Selected_Komplex, ""));
 
string_komplex_name= preferences.getString("User_Complex"+Selected_Komplex, "");


} 


textViewCircle=(TextView) findViewById(R.id.textViewCircle);
TextViewRest=(TextView) findViewById(R.id.TextViewRest); 

 gif1 = (GifMovieView)findViewById(R.id.gif1); 
 button1 = (Button) findViewById(R.id.button1);
 

// Default rest between exercises, also preselected on the rest wheel of the start dialog.
time_to_change_exc=preferences.getInt("time_change_exercises", 10); 
TEC_Change_Exc=time_to_change_exc;

mRoundProgressBar1 = (RoundProgressBar) findViewById(R.id.roundProgressBar1);    


// Only shows the dialog; drawList and the timer start when its button is pressed, so no tick can
// run before the arrays exist.
QuestionDoWarmUp();
 

// Tapping a row jumps straight to that exercise: position is 0-based, NextExc takes a 1-based
// number, and clearing end lets the ticks resume even after the workout ended. The circle count is
// not changed.
listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
        int position, long id) { 
         
     NextExc(position+1);
     end=false;
     LVSelectedItem=position;
     adapter.notifyDataSetChanged();
    } 
 });

}

public void onStart() {
	super.onStart();
	// Analytics tracking is started here and stopped in onStop.
	EasyTracker.getInstance(this).activityStart(this);
}
public void onStop() {
	super.onStop();
	EasyTracker.getInstance(this).activityStop(this);
	// Leaving the screen pauses a running session, so the countdown and sound freeze until the
	// user presses play.
	if (!pause){Pause(null);}
	System.gc();
} 
@Override
 protected void onRestart() {
 super.onRestart();
}
@Override
 protected void onPause() {
 super.onPause();
}
@Override
 protected void onResume() {
 super.onResume();
 System.gc();
}
public void onDestroy() {
	// The timer is cancelled first so no tick touches views after their drawables are cleared.
	if(timer!=null){timer.cancel();}
	mWakeLock.release();
	nullViewDrawablesRecursive(m_contentView);
	 m_contentView=null;
	 System.gc();
	 // StopSound releases only mPlayer; the three cue players are released below.
	 StopSound(); 
	 
 
		if (mPlayerSoundLeft != null) {
			mPlayerSoundLeft.release();
			mPlayerSoundLeft= null;
		} 
		if (mPlayerSoundFirstEndExercise != null) {
			mPlayerSoundFirstEndExercise.release();
			mPlayerSoundFirstEndExercise = null;
		} 
		
		if (mPlayerSoundEverySec != null) {
			mPlayerSoundEverySec.release();
			mPlayerSoundEverySec = null;
		} 	 
	 
	 
	super.onDestroy();
} 
 


public void Music(View v) {		

try {
// Opens the system music player; any failure, such as no app handling the intent, is only logged.
Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER); 
startActivity(intent);
} catch (Exception e) {Log.i("pilates", "[ACTIVITY] MusicClick err: " + e);}  
} 

//pause
public void Pause(View v)  {
		// Toggles pause. It is called from the button and from onStop with a null view, which is
		// not read. Resuming only restarts mPlayer, because the timer kept firing and simply
		// skipped its work.
		if (pause) { 
			pause = false;  
			button1.setBackgroundResource(R.drawable.pause1); 
			gif1.setPaused(false);
			if (mPlayer!=null){mPlayer.start();}
		}
		else { 
			pause = true; 
			button1.setBackgroundResource(R.drawable.play1); 
			
			gif1.setPaused(true); 
			if(mPlayer!=null){
			if (mPlayer.isPlaying()) {mPlayer.pause();}
			}
		}
}

public void QuestionDoWarmUp(){
	 // The start dialog picks the rest seconds, the number of circles and the warm-up; it starts
	 // the session when its button is pressed.
	 final Dialog dialog = new Dialog(page_play.this);
      dialog.setContentView(R.layout.dialog_before_ex);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
      
      final  WheelView  rest = (WheelView) dialog.findViewById(R.id.rest);
      // Rest spans 1 to 99 seconds and circles span 1 to 9, shown at wheel items 0 to 98 and 0 to
      // 8.
      rest.setViewAdapter(new NumericWheelAdapter(this, 1, 99));
      final  WheelView circle = (WheelView) dialog.findViewById(R.id.circle);
      circle.setViewAdapter(new NumericWheelAdapter(this, 1, 9));
      
      // A stored rest of 10 selects item 9, which maps back to 10 seconds when the button is
      // pressed.
      rest.setCurrentItem(preferences.getInt("time_change_exercises", 10)-1);
      circle.setCurrentItem(0);
      // circle1 keeps its field value 0 (one circle) unless the circle wheel is scrolled.
      rest1=rest.getCurrentItem();
      
      OnWheelScrollListener scrolledListener= new  OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }
        // Both wheels are read only when a scroll settles, so the values last taken are those of
        // the final resting positions.
        public void onScrollingFinished(WheelView wheel) {
       	rest1=rest.getCurrentItem(); 
   	 circle1=circle.getCurrentItem();     
   	        }
      };
      rest.addScrollingListener(scrolledListener); 
      circle.addScrollingListener(scrolledListener); 
		     
      Button dialogButton=(Button) dialog.findViewById(R.id.button1);
      dialogButton.setOnClickListener(new View.OnClickListener() {
        @Override
       public void onClick(View v) {
       	                      	 
       	CheckBox checkBox1 =(CheckBox) dialog.findViewById(R.id.checkBox1);
       	// Set before drawList, which reads it to decide whether to prepend the warm-up.
       	if (checkBox1.isChecked() ) {DoWarmUp=1;}
       	 
       	 // drawList fills the arrays and sets TEC_Exc to 1 and TEC_Sec, StartUI starts the ticks,
       	 // and showVideoView needs the filled arrays. The first tick is posted to the UI thread,
       	 // so it runs after this click handler has also set the rest and circle values below.
       	 drawList(); 
       	 StartUI();
       	// An empty workout has ended in drawList and has no exercise to show.
       	if(!end){showVideoView();}
       	 time_of_start=System.currentTimeMillis();
       	 
       	
       	 
       	 
       	 
       	// Wheel items are 0-based. Rest item i means i+1 seconds (1..99) and circle item i means
       	// i+1 circles (1..9). rest1 starts at the stored rest, so an untouched rest wheel keeps it.
       	time_to_change_exc=rest1+1;
       	// Restarts the rest so the first exercise opens with the full chosen rest; for example,
       	// item 14 gives 15 seconds.
       	TEC_Change_Exc=time_to_change_exc;
       	NumberCircle=circle1+1;
     	// Shows the current and total circles, e.g. "1/3".
     	textViewCircle.setText(CircleNow + "/" + NumberCircle);
     	 
     	
     	dialog.dismiss(); 

       	 
       	 
       	 
       	 
        }
       });
      
      // swallow all keys so the dialog can't be cancelled
      dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
			
			return true;
		}
 	});
      
      dialog.show();

}

/** TIMER UI ***********************************************************************
 * 
 */


public void StartUI(){
	
	// Fires every 1000 ms from no delay on a background thread, and posts each tick to the UI
	// thread because DoTimerWork changes views.
	timer = new Timer();
timer.schedule(new TimerTask() { 
	@Override
	public void run() {
	runOnUiThread(new Runnable() {
	public void run() {
		if(pause==false&&end==false){DoTimerWork();}
	}
	});
	}
	},0,1000);
	
}

/**
 * One tick of the workout clock, run on the UI thread once a second while neither paused nor
 * ended. While TEC_Change_Exc is above 0 the tick counts down the rest before an exercise.
 * Otherwise it counts down TEC_Sec of exercise TEC_Exc, which is 1-based, so intExcSec[TEC_Exc-1]
 * is that exercise's full length.
 */
public void DoTimerWork() {
	
	// Exercise phase; the else branch counts the rest, and once TEC_Change_Exc reaches 0 the next
	// tick enters here.
	if(TEC_Change_Exc<=0){ 
		
	TextViewRest.setText("");
	
	if (tact_signal){gif1.setPlayTic(true);}
	
	
	
	// TEC_Sec equals the full length only on an exercise's first tick, so this block and the next
	// run once per exercise start.
	if(TEC_Sec==intExcSec[TEC_Exc-1]){
		LVSelectedItem=TEC_Exc -1;
		adapter.notifyDataSetChanged(); 
		listView.setSelection(TEC_Exc -1);
	}
	
	
	// The name dialog is shown on the first tick and dismissed when TEC_Sec reaches length-2, so
	// it stays up for two ticks; for example, a 30-second exercise shows it at 30 and dismisses it
	// at 28.
	if (TEC_Sec==intExcSec[TEC_Exc-1]&&TEC_Sec>2){   
		 ShowDialogNextExc(getString(getResources().getIdentifier("exc"+intExc[TEC_Exc-1], "string", getPackageName())));
	}
	
	if (TEC_Sec==intExcSec[TEC_Exc-1]-2){   
		 dialog_next_exc.dismiss();
	}
	
	// The end signal plays when 3 seconds of exercise remain.
	if (TEC_Sec==3&&startSoundOnOff){EndExc();}
	
	
	
	
	
	// Records whether a countdown cue spoke this tick, so the periodic beep stays quiet then. Each
	// cue skips the first tick, so a 30-second exercise does not announce "30 seconds left" as it
	// begins.
	boolean  say=false;
	
	 if(TEC_Sec==5&&TEC_Sec!=intExcSec[TEC_Exc-1]&&sec_left_5_OnOff){SoundSecLeft(5);say=true;} 
		if(TEC_Sec==10&&TEC_Sec!=intExcSec[TEC_Exc-1]&&sec_left_10_OnOff){SoundSecLeft(10);say=true;} 
		if(TEC_Sec==20&&TEC_Sec!=intExcSec[TEC_Exc-1]&&sec_left_20_OnOff){SoundSecLeft(20);say=true;} 
		if(TEC_Sec==30&&TEC_Sec!=intExcSec[TEC_Exc-1]&&sec_left_30_OnOff){SoundSecLeft(30);say=true;} 
		if(TEC_Sec==40&&TEC_Sec!=intExcSec[TEC_Exc-1]&&sec_left_40_OnOff){SoundSecLeft(40);say=true;} 
		if(TEC_Sec==50&&TEC_Sec!=intExcSec[TEC_Exc-1]&&sec_left_50_OnOff){SoundSecLeft(50);say=true;} 
	 
	 if(TEC_Sec==60&&TEC_Sec!=intExcSec[TEC_Exc-1]&&min_left_1_OnOff){SoundMinLeft(1);say=true;} 
		if(TEC_Sec==120&&TEC_Sec!=intExcSec[TEC_Exc-1]&&min_left_2_OnOff){SoundMinLeft(2);say=true;} 
		if(TEC_Sec==180&&TEC_Sec!=intExcSec[TEC_Exc-1]&&min_left_3_OnOff){SoundMinLeft(3);say=true;} 
		if(TEC_Sec==240&&TEC_Sec!=intExcSec[TEC_Exc-1]&&min_left_4_OnOff){SoundMinLeft(4);say=true;} 
		if(TEC_Sec==300&&TEC_Sec!=intExcSec[TEC_Exc-1]&&min_left_5_OnOff){SoundMinLeft(5);say=true;} 
		if(TEC_Sec==360&&TEC_Sec!=intExcSec[TEC_Exc-1]&&min_left_6_OnOff){SoundMinLeft(6);say=true;} 
		if(TEC_Sec==420&&TEC_Sec!=intExcSec[TEC_Exc-1]&&min_left_7_OnOff){SoundMinLeft(7);say=true;} 
		if(TEC_Sec==480&&TEC_Sec!=intExcSec[TEC_Exc-1]&&min_left_8_OnOff){SoundMinLeft(8);say=true;} 
		if(TEC_Sec==540&&TEC_Sec!=intExcSec[TEC_Exc-1]&&min_left_9_OnOff){SoundMinLeft(9);say=true;} 
	 
	
	 // The counter is reset to 0 and then raised to 1 when the beep plays. With a period of 5 and
	 // a counter starting at 0, the beep plays on the 6th exercise tick and then every 5 ticks.
	 if (int_sound_every_sec!=0){
		 if (sound_every_sec==int_sound_every_sec){ 
			 if(say==false){
	 SoundSoundEverySec();} 
			sound_every_sec=0;
		 }
		 sound_every_sec++; 
	 
	 }
	
	 // The first-exercise cue plays at the start of exercise 1, which includes each new circle;
	 // the next-exercise cue plays at the start of any later exercise.
	 if(first_exercise_OnOff&&TEC_Exc==1&&intExcSec[0]==TEC_Sec){SoundFirstExercise();}
	 if(next_exercise_OnOff&&TEC_Sec==intExcSec[TEC_Exc-1]&&TEC_Exc!=1){SoundNextExercise();}
	 
	 
	 // The ring shows the share of time left; for example, 15 of 30 seconds gives 50.
	 mRoundProgressBar1.setProgress((int) (((float)TEC_Sec / (float)intExcSec[TEC_Exc-1] ) *100),""+TEC_Sec); 
	 

	 
	 // At the halfway tick (integer division, so 45 seconds switches at 22), the animation
	 // switches to "ex_<id>_1" if that drawable exists, and the start sound plays.
	 if (TEC_Sec==intExcSec[TEC_Exc-1]/2) {
		 int resID=getResources().getIdentifier("ex_"+intExc[TEC_Exc-1]+"_1", "drawable",
                 getPackageName()); 
		 
		if (resID!=0){ 
		gif1.setMovieResource(this, resID); 
		
		// Speed is pace divided by the exercise's frame count; for example, pace 20 over 40 frames
		// gives 0.5, and the default pace gives 1.
		gif1.setUserGifSpeed((double)intExcPace[TEC_Exc-1]/ page_edit_base_complex.int_frame_exc[intExc[TEC_Exc-1]-1]);
		StartExc();
			}
		
		 
		 
	}
	 
	 

	
// The decrement comes after the checks, so they see the value shown this tick; a 30-second
// exercise shows 30 down to 1 and ends on the tick where TEC_Sec becomes 0.
TEC_Sec--; 

	
	if (TEC_Sec<=0){ 

	// Appends the finished exercise and its planned length to the first free log slot.
	for (int i = 0; i < DoneExc.length; i++) {
	    if(DoneExc[i]==0){ 
	    	DoneExc[i]=intExc[TEC_Exc-1];
	    	DoneExcSec[i]=intExcSec[TEC_Exc-1];
	    	 
	    	
	    	break;}
	} 
	
		// Another exercise remains in this circle.
		if (TEC_Exc<intExc.length){
			// NextExc refills the rest, so each exercise after the first is also preceded by a
			// rest phase.
			NextExc(TEC_Exc+1);  
			gif1.setPlayTic(false);
		}
		else if (NumberCircle>CircleNow){
		 gif1.setPlayTic(false);
		// A new circle rebuilds the list without the warm-up, because DoWarmUp is cleared before
		// drawList; NextExc(1) then restarts from the first row with a full rest.
		CircleNow++; 
		 DoWarmUp=0;
		drawList(); 
		NextExc(1);  
	 	textViewCircle.setText(CircleNow + "/" + NumberCircle); 

		}
		else {end=true;gif1.setPaused(true); mRoundProgressBar1.setProgress(0,"0");TextViewRest.setText(getString(R.string.end));
		// Reached only after the last exercise of the last circle; the end flag set just above
		// makes later ticks do nothing until a list tap clears it.
		if (workout_is_finished_OnOff){SoundWorkoutFinished();} 
		 }

	
	}

	
	 

	
	
	}else

	  {TextViewRest.setText(getString(R.string.rest));

	  // The rest ring also shows the time left; for example, 7 of 10 seconds gives 70.
	  mRoundProgressBar1.setProgress((int) (((float)TEC_Change_Exc / (float)time_to_change_exc ) *100),""+TEC_Change_Exc); 
	  
	  // A 10-second rest shows 10 down to 1; when the value reaches 0 the next tick starts the
	  // exercise.
	  TEC_Change_Exc--;      
	  
		// Checked after the decrement, so the start sound plays on the tick that displays 4.
		if (TEC_Change_Exc==3&&startSoundOnOff){StartExc();}
	     
	  }
	  
	
}


public void showVideoView() { 
	

	
	// Loads the "ex_<id>" animation of the current exercise at the speed of its pace over its
	// frame count.
	int id=getResources().getIdentifier("ex_"+intExc[TEC_Exc-1], "drawable",  
			 getPackageName()); 
	
	gif1.setMovieResource(this, id); 
	gif1.setUserGifSpeed((double)intExcPace[TEC_Exc-1]/ page_edit_base_complex.int_frame_exc[intExc[TEC_Exc-1]-1]);
	
	 
} 

@Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
 boolean flag = true;
 
 
 // Back either asks for a difficulty rating (the default) or finishes at once without writing a
 // record; any other key keeps the default handling.
 if (keyCode == KeyEvent.KEYCODE_BACK) {
	 
	 if(preferences.getBoolean("difficulty_after_exercise", true)){
	 was_it_difficult();
	 } else {finish();}
	
 } else {
 flag = super.onKeyDown(keyCode, event);
 }
 return flag;
 }

public void was_it_difficult() { 
	 // Both buttons stop sound and the timer, then write the same summary and finish; only the
	 // first button reads the rating, while the second keeps difficulty at its current value, 0
	 // unless set earlier.
	 final Dialog dialog=new Dialog(page_play.this);
   dialog.setContentView(R.layout.dialog_12);
   dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 

	 Button dialogButton=(Button) dialog.findViewById(R.id.button1);

   dialogButton.setOnClickListener(new View.OnClickListener() {
     @Override
    public void onClick(View v) { 
     dialog.dismiss(); 
     
     
     RatingBar rating=(RatingBar) dialog.findViewById(R.id.rating);
	  // The star rating is truncated, so 3.5 stars store 3.
	  difficulty=(int) rating.getRating();
	   
   StopSound();
   if(timer!=null){timer.cancel();}
   
   // Wall-clock seconds since the start, including rests and pauses.
   long time_exercises=(System.currentTimeMillis()-time_of_start)/1000;
   
   // Each logged exercise becomes 6 digits, a zero-padded id followed by zero-padded seconds; for
   // example, id 7 for 45 seconds gives "007045". Free slots are skipped.
   String done_exercises=""; 
   for (int i = 0; i < DoneExc.length; i++) {
	    if(DoneExc[i]!=0){
	    	done_exercises=done_exercises+
	    			String.format("%03d", DoneExc[i])+
	    			String.format("%03d", DoneExcSec[i]);
	    	
	    	
	    	}
	} 
   

  // Stores the date in milliseconds, the workout name, the exercise string, the elapsed seconds
  // and the difficulty.
  ManController.write(getBaseContext(),System.currentTimeMillis(),
		  string_komplex_name,
		  done_exercises,
		  (int) time_exercises,
		  difficulty); 
   
  System.gc();
   finish();
     }
   });
   
   final Button dialogButton1=(Button) dialog.findViewById(R.id.button2);

   dialogButton1.setOnClickListener(new View.OnClickListener() {
     @Override
    public void onClick(View v) {
      dialog.dismiss();     
     
   StopSound();
   if(timer!=null){timer.cancel();}
   
   long time_exercises=(System.currentTimeMillis()-time_of_start)/1000;
   
   String done_exercises=""; 
   for (int i = 0; i < DoneExc.length; i++) {
	    if(DoneExc[i]!=0){
	    	done_exercises=done_exercises+
	    			String.format("%03d", DoneExc[i])+
	    			String.format("%03d", DoneExcSec[i]);
	    	
	    	
	    	}
	}  
   
  ManController.write(getBaseContext(),System.currentTimeMillis(),
		  string_komplex_name,   
		  done_exercises,
		  (int) time_exercises,
				difficulty);  
   
  System.gc();
   finish();
     }
   });
   
   dialog.show();
   }


public void NextExc(int esc){
	// esc is 1-based and must lie between 1 and intExc.length. The method refills the rest, loads
	// the exercise's full seconds, restarts the periodic-beep count and shows its animation.
	TEC_Change_Exc=time_to_change_exc;
	TEC_Img=0;
	 TEC_Sec=intExcSec[esc-1];
	 TEC_Exc=esc;
	 sound_every_sec=0;
	 showVideoView();
}

 
private void ShowDialogNextExc(String exc) {
	
	try {
		// A new dialog is built on each call and overwrites the field that DoTimerWork later
		// dismisses.
		dialog_next_exc = new Dialog(this);
		dialog_next_exc.setContentView(R.layout.dialog_next_exc);
		dialog_next_exc.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		TextView textView1 = (TextView)dialog_next_exc.findViewById(R.id.textView1);   
		// The text size is 10% of the display width in pixels; for example, a width of 1080 gives
		// 108 px.
		textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (DisplayWidth*0.1));
		
		textView1.setText(exc);
	
		dialog_next_exc.show();
 		
	
} catch (Exception e) {
    Log.e("Error", "Cannot launch", e);
}  	
}

 

/**
 * Null-checked before each use; it is paused and resumed by Pause and released by StopSound.
 */
MediaPlayer mPlayer;
/**
 * Prefix of the voice-cue resource names, e.g. "de" gives "de_5_sec_left".
 */
String languageToLoad="en";

public void StartExc() { 
	// The start and end signals share a player with the time-left cues, so any new one cuts off
	// the previous sound; the old player is released before a new one is created.
	if (mPlayerSoundLeft != null) { 
		mPlayerSoundLeft.release();
		mPlayerSoundLeft = null;
	}
	
	mPlayerSoundLeft = MediaPlayer.create(this, R.raw.start_exs);
	if (mPlayerSoundLeft != null) { 
		mPlayerSoundLeft.start();
	}
	}


public void EndExc() { 
	if (mPlayerSoundLeft != null) { 
		mPlayerSoundLeft.release();
		mPlayerSoundLeft = null;
	}

	mPlayerSoundLeft = MediaPlayer.create(this, R.raw.end_exs);
	if (mPlayerSoundLeft!= null) { 
		mPlayerSoundLeft.start();
	}
	}
 
/**
 * Shared by the start and end signals and the time-left cues.
 */
MediaPlayer mPlayerSoundLeft=null;

public void SoundMinLeft(int min) { 
	if (mPlayerSoundLeft != null) { 
		mPlayerSoundLeft.release();
		mPlayerSoundLeft = null;
	} 
	// Looks up "<lang>_<min>_min_left", e.g. "en_2_min_left"; when that resource is missing the id
	// is 0 and nothing plays.
	int sound_id=getResources().getIdentifier(languageToLoad+"_"+min+"_min_left", "raw",
	         getPackageName());

	if (sound_id!=0){
	mPlayerSoundLeft = MediaPlayer.create(this, sound_id);
	if (mPlayerSoundLeft!= null) { 
		mPlayerSoundLeft.start();
	}
	}

	}


public void SoundSecLeft(int sec) {
	if (mPlayerSoundLeft != null) { 
		mPlayerSoundLeft.release();
		mPlayerSoundLeft = null;
	} 
	// Same lookup as the minute cue with "<lang>_<sec>_sec_left"; a missing resource is silently
	// skipped.
	int sound_id=getResources().getIdentifier(languageToLoad+"_"+sec+"_sec_left", "raw",
	         getPackageName());
	
	if (sound_id!=0){      
	mPlayerSoundLeft =MediaPlayer.create(this, sound_id);
	if (mPlayerSoundLeft!= null) { 
		mPlayerSoundLeft.start();
	}
	}
	}

/**
 * Shared by the first-exercise, next-exercise and workout-finished cues, so each cuts off the one
 * before.
 */
MediaPlayer mPlayerSoundFirstEndExercise=null;

public void SoundFirstExercise() {
	if (mPlayerSoundFirstEndExercise != null) { 
		mPlayerSoundFirstEndExercise.release();
		mPlayerSoundFirstEndExercise = null;
	} 
	int sound_id=getResources().getIdentifier(languageToLoad+"_first_exercise", "raw",
	         getPackageName());
	
	if (sound_id!=0){      
	mPlayerSoundFirstEndExercise =MediaPlayer.create(this, sound_id);
	if (mPlayerSoundFirstEndExercise!= null) { 
		mPlayerSoundFirstEndExercise.start();
	}
	}
}

/**
 * The periodic beep has its own player, so it does not cut off the spoken cues.
 */
MediaPlayer mPlayerSoundEverySec=null;


public void SoundNextExercise() {
	if (mPlayerSoundFirstEndExercise != null) { 
		mPlayerSoundFirstEndExercise.release();
		mPlayerSoundFirstEndExercise = null;
	} 
	
	int sound_id=getResources().getIdentifier(languageToLoad+"_next_exercise", "raw",
	         getPackageName());
	
	if (sound_id!=0){      
	mPlayerSoundFirstEndExercise =MediaPlayer.create(this, sound_id);
	if (mPlayerSoundFirstEndExercise!= null) { 
		mPlayerSoundFirstEndExercise.start();
	}
	}
}
 
public void SoundWorkoutFinished() {
	if (mPlayerSoundFirstEndExercise != null) { 
		mPlayerSoundFirstEndExercise.release();
		mPlayerSoundFirstEndExercise = null;
	} 
	int sound_id=getResources().getIdentifier(languageToLoad+"_workout_is_finished", "raw",
	         getPackageName());
	
	if (sound_id!=0){      
	mPlayerSoundFirstEndExercise =MediaPlayer.create(this, sound_id);
	if (mPlayerSoundFirstEndExercise!= null) { 
		mPlayerSoundFirstEndExercise.start();
	}
	}
}

public void SoundSoundEverySec() {
	if (mPlayerSoundEverySec != null) { 
		mPlayerSoundEverySec.release();
		mPlayerSoundEverySec= null;
	} 
	
	// The same fixed sound in every language, played again on every call.
	mPlayerSoundEverySec=MediaPlayer.create(this, R.raw.sound_every_sec);
	if (mPlayerSoundEverySec!= null) { 
		mPlayerSoundEverySec.start();
	}
	
	
}

public void PauseSound() { 
 
}

public void StopSound() {
	 
		// Releases only mPlayer; the cue players are left to onDestroy.
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		} 
}
  
 
//Create drawList
public void drawList(){

	 // Re-reads the selection on each call, because NextExc and new circles rebuild the list from
	 // the stored choice.
	 Selected_Komplex = preferences.getInt("Selected_Komplex", 1);
	 
	 
	 
	 if (Selected_Komplex<page_edit_base_complex.number_of_workout){ 
	 
	 // Built-in workouts become 1-based (stored 0 is workout 1) and the numbers 1 to 15 are
	 // matched below. Workout 1 is the warm-up itself, so it is never combined with it.
	 Selected_Komplex++; 

		
	 
				
				if      (Selected_Komplex==1){
					intExc=page_edit_base_complex.int_workout_1;
					intExcSec=page_edit_base_complex.int_workout_1_sec;
				}
				
	 
					else if (Selected_Komplex==2){
						if (DoWarmUp==1){
							intExc =combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_2);
							intExcSec =combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_2_sec);	
						} else {   
							intExc =page_edit_base_complex.int_workout_2; 
							intExcSec=page_edit_base_complex.int_workout_2_sec;
						}
					}
				
				
			else if (Selected_Komplex==3){
				if (DoWarmUp==1){
					intExc =combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_3);
					intExcSec =combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_3_sec);
				} else {
					intExc =page_edit_base_complex.int_workout_3;
					intExcSec=page_edit_base_complex.int_workout_3_sec;	
				}
				
			}
			
				else if (Selected_Komplex==4){
					if (DoWarmUp==1){
						intExc =combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_4);
						intExcSec =combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_4_sec);	
					} else {
						intExc =page_edit_base_complex.int_workout_4;
						intExcSec=page_edit_base_complex.int_workout_4_sec;	
					}
					
				}
				
				
				else if (Selected_Komplex==5){
					if (DoWarmUp==1){
						intExc =combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_5);
						intExcSec =combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_5_sec);
					} else {
						intExc =page_edit_base_complex.int_workout_5;
						intExcSec=page_edit_base_complex.int_workout_5_sec;	
					}
					
				}
				
				else if (Selected_Komplex==6){
					if (DoWarmUp==1){
						intExc =combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_6); 
						intExcSec =combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_6_sec);
					}	else {
						intExc =page_edit_base_complex.int_workout_6;
						intExcSec=page_edit_base_complex.int_workout_6_sec;	
					 
					} 				
				}
				
				else if (Selected_Komplex==7){
					if (DoWarmUp==1){
						intExc =combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_7);
						intExcSec =combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_7_sec);
					} else {
						intExc =page_edit_base_complex.int_workout_7;
						intExcSec=page_edit_base_complex.int_workout_7_sec;
					} 
				}
 
				 else if (Selected_Komplex==8){
						if (DoWarmUp==1){
							intExc =combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_8);
							intExcSec =combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_8_sec);
						} else {
							intExc =page_edit_base_complex.int_workout_8;
							intExcSec=page_edit_base_complex.int_workout_8_sec;	
						 
						} 
					}
					
				 
 
				 else if (Selected_Komplex==9){
						if (DoWarmUp==1){
							intExc=combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_9);
							intExcSec=combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_9_sec);
						} else {
							intExc=page_edit_base_complex.int_workout_9;
							intExcSec=page_edit_base_complex.int_workout_9_sec;	
						} 
							}
				 else if (Selected_Komplex==10){
						if (DoWarmUp==1){
							intExc=combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_10);
							intExcSec=combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_10_sec);
						} else {
							intExc=page_edit_base_complex.int_workout_10;
							intExcSec=page_edit_base_complex.int_workout_10_sec;	
						 
						}
							}
				 else if (Selected_Komplex==11){
						if (DoWarmUp==1){
							intExc=combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_11);
							intExcSec=combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_11_sec);
						} else {
							intExc=page_edit_base_complex.int_workout_11;
							intExcSec=page_edit_base_complex.int_workout_11_sec;	
						 
						}
							}
				 
				 else if (Selected_Komplex==12){
						if (DoWarmUp==1){
							intExc=combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_12);
							intExcSec=combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_12_sec);
						} else {
							intExc=page_edit_base_complex.int_workout_12;
							intExcSec=page_edit_base_complex.int_workout_12_sec;	
		
							 
						}
							}
				 
				 else if (Selected_Komplex==13){
						if (DoWarmUp==1){
							intExc=combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_13);
							intExcSec=combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_13_sec);
						} else {
							intExc=page_edit_base_complex.int_workout_13;
							intExcSec=page_edit_base_complex.int_workout_13_sec;	
						 
							 
						}
							}
				 
				 else if (Selected_Komplex==14){
						if (DoWarmUp==1){
							intExc=combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_14);
							intExcSec=combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_14_sec);
						} else {
							intExc=page_edit_base_complex.int_workout_14;
							intExcSec=page_edit_base_complex.int_workout_14_sec;	
						 
								
							 
						}
							}
				 
				 else if (Selected_Komplex==15){
						if (DoWarmUp==1){
							intExc=combine(page_edit_base_complex.int_workout_1,page_edit_base_complex.int_workout_15);
							intExcSec=combine(page_edit_base_complex.int_workout_1_sec,page_edit_base_complex.int_workout_15_sec);
						} else {
							intExc=page_edit_base_complex.int_workout_15;
							intExcSec=page_edit_base_complex.int_workout_15_sec;	 
						}
							}
				 
 


				 
				 
	// Pace values are filled in the loop below, for warm-up and workout items alike.
	intExcPace=new int[intExc.length];
	// The warm-up's items come first and keep workout 1's keys; the workout's own items follow.
	int warm_up=(DoWarmUp==1&&Selected_Komplex!=1)?page_edit_base_complex.int_workout_1.length:0;
	
	for (int i = 0; i < intExc.length; i++) {
		
		// Stored per-exercise seconds and pace override the built-in defaults, under the keys that
		// page_edit_base_complex saves: workout number, "_", item index. The default pace is
		// the exercise's int_frame_exc value, which makes the animation speed 1.
		String key=i<warm_up ? 1+"_"+i : Selected_Komplex+"_"+(i-warm_up);
		// With a 16-item warm-up in front of workout 3, item 18 reads
		// "Komplex_exc_base_sec_int3_2"; if the key is absent, the built-in seconds remain.
		intExcSec[i] =  preferences.getInt("Komplex_exc_base_sec_int"+key, intExcSec[i]);
		
		intExcPace[i] =  preferences.getInt("Komplex_exc_base_pace_int"+key,
				
				page_edit_base_complex.int_frame_exc[intExc[i]-1]);

		 
	} 
	 
	} else {
  // A user workout is one string keyed by its stored index; for example, "012030015" is id 12 for
  // 30 seconds at pace 15.
  String Komplex_exc_string=preferences.getString("Komplex_exc_string"+Selected_Komplex, "");
  
  // each exercise is stored as 9 chars: 3 for id, 3 for seconds, 3 for pace
  int com_length= Komplex_exc_string.length()/9;
  
  	// User workouts take the first 16 entries of workout 1 as the warm-up, with built-in seconds
  	// and the frame-count pace; stored per-item overrides are not read for them.
  	if (DoWarmUp==1){
  		intExc= new int[com_length+16];
  		intExcSec=new int[com_length+16];
  		intExcPace=new int[com_length+16];
  		
  		
  		for (int i = 0; i < 16; i++) {
  			intExc[i] =  page_edit_base_complex.int_workout_1[i];
  			intExcSec[i]=page_edit_base_complex.int_workout_1_sec[i];
  			intExcPace[i]=page_edit_base_complex.int_frame_exc[intExc[i]-1];
  		} 
  		
			} else {
  	intExc= new int[com_length];
  	intExcSec=new int[com_length];
  	intExcPace=new int[com_length];
} 
    

	     
 // A blank string leaves only the warm-up, or no items at all. Characters beyond a multiple of 9
 // are ignored, so 20 characters give 2 exercises.
 if (!Komplex_exc_string.trim().equals("")){
	 
	 for (int i = 0; i < Komplex_exc_string.length()/9; i++) { 
		 int ii=i*9;
	
		 if (DoWarmUp==1){
	// Offset by 16 so the user items follow the warm-up.
	intExc[i+16]=Integer.parseInt(Komplex_exc_string.substring(ii, ii+3).trim());
	intExcSec[i+16]=Integer.parseInt(Komplex_exc_string.substring(ii+3, ii+6).trim());
	intExcPace[i+16]=Integer.parseInt(Komplex_exc_string.substring(ii+6, ii+9).trim());
		 } else {
	intExc[i]=Integer.parseInt(Komplex_exc_string.substring(ii, ii+3).trim());
	intExcSec[i]=Integer.parseInt(Komplex_exc_string.substring(ii+3, ii+6).trim());
	intExcPace[i]=Integer.parseInt(Komplex_exc_string.substring(ii+6, ii+9).trim());
		 }
 } 
 
 
 }
		
	} 
	
	
	
	// A fresh adapter is built on every call, including each new circle.
	adapter = new CustomAdapter2(page_play.this,intExc, intExcSec, intExcPace);
	listView.setAdapter(adapter); 
	
	
	 // The first exercise's length is set directly, while TEC_Change_Exc keeps its value, so the
	 // workout still starts with a rest phase.
	 TEC_Exc=1;
	 // An empty list sets end, which stops the ticks and makes the start dialog skip
	 // showVideoView.
	 if (intExc.length!=0){TEC_Sec=intExcSec[0];}
	 else {end=true;}
	 
	 	 
} 




/**
 * Returns a new array with a followed by b; for example, [1,2] and [3] give [1,2,3].
 */
public   static int[] combine(int[] a, int[] b){
    int length = a.length + b.length;
    int[] result = new int[length];
    System.arraycopy(a, 0, result, 0, a.length);
    System.arraycopy(b, 0, result, a.length, b.length);
    return result;
}



//OPTIMIZE MEMORY
private ViewGroup m_contentView = null; 

@Override
	public void setContentView(int layoutResID) {	        
	    // Inflated with no parent so the root can be stored for the drawable clean-up in
	    // onDestroy.
	    ViewGroup mainView = (ViewGroup)LayoutInflater.from(this).inflate(layoutResID, null);
	    setContentView(mainView);
	 
	}

@Override
	public void setContentView(View view){
	    super.setContentView(view);  
	    // Kept so onDestroy can clear drawables from the whole view tree.
	    m_contentView = (ViewGroup)view;
	 
	}

	public void setContentView(View view, RelativeLayout.LayoutParams params){

	    // Records the root the same way for calls that pass RelativeLayout parameters.
	    super.setContentView(view, params); 
	    m_contentView = (ViewGroup)view;

	}
	 

	private void nullViewDrawablesRecursive(View view) {
	    if (view != null) {
	        try {
	        // Leaves fail the ViewGroup cast, and the caught exception skips the child loop; every
	        // view has its drawables cleared after its children.
	        ViewGroup viewGroup = (ViewGroup) view;
	        int childCount = viewGroup.getChildCount();
	        for (int index = 0; index < childCount; index++) {
	            View child = viewGroup.getChildAt(index);
	            nullViewDrawablesRecursive(child);
	        }
	        } catch (Exception e) {}
	        nullViewDrawable(view);
	        
	    }
	}

	private void nullViewDrawable(View view) { 
		  try {
	        view.setBackgroundDrawable(null);
		  } catch (Exception e) {}
	    
		  try {
	    // Views other than ImageView fail the cast here, so only their background is cleared, by
	    // the first block.
	    ImageView imageView = (ImageView) view;
	    imageView.setImageDrawable(null);
	    imageView.setBackgroundDrawable(null);
		  } catch (Exception e) {}

	 
	}
 }
