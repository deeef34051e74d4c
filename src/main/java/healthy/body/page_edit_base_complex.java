/*
 * Shows the exercises of one of fifteen built-in workouts in a list and lets the user change each
 * exercise's duration in seconds and its pace. Static tables supply the exercise numbers, default
 * seconds and default paces, and saved preference values override them when the screen opens.
 * Tapping a row opens a dialog with two wheels and an animated preview. Confirming writes into
 * arrays shared with the list adapter, and saveList stores them. On back, the current values are
 * compared with a snapshot taken at load or last save to decide whether to ask about saving before
 * finishing.
 */
package healthy.body;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import gifmoviewview.GifMovieView1;

import healthy.body.pro.R;

import java.util.Locale;

import wheel_lib.OnWheelScrollListener;
import wheel_lib.WheelView;
import wheel_lib.adapters.NumericWheelAdapter;

public class page_edit_base_complex extends Activity {
	
	/**
	 * Equals the number of int_workout_N tables, numbered 1 to 15, that onCreate can select.
	 */
	public static int number_of_workout = 15;
	static final int[] int_list_exc = {0,15,16,17,19,21,40,43,83,86,85,87,88,89,94,99,0,7,11,14,50,52,57,63,72,77,80,91,92,93,106,110,113,0,1,2,3,4,8,18,22,25,31,32,33,34,35,36,56,59,60,65,73,74,75,76,95,102,103,107,0,6,9,10,13,26,28,39,41,42,44,45,46,47,49,51,58,61,62,68,69,70,71,79,90,98,100,101,105,108,109,112,0,5,12,20,23,24,27,29,30,37,38,48,53,54,55,64,66,67,81,82,96,97,104,111};
	public static int[] exercises_without_move = {83,84,86,85,87,88,89,1,2,3,4,65,76,102,103,6,44,61,64,105};
	/**
	 * Each int_workout_N lists exercise numbers in list order, and the matching _sec array holds
	 * the default seconds at the same positions, so the _sec array must be at least as long.
	 */
	public static int[] int_workout_1 = {15,16,17,19,21,40,43,83,86,85,86,87,88,89,94,99};
	public static int[] int_workout_1_sec = {30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30};
	public static int[] int_workout_2 = {5,6,7,8,9,10,11,2,12,13,14,3};
	public static int[] int_workout_2_sec = {30,30,30,30,30,30,30,30,30,30,30,30};
	public static int[] int_workout_3 = {104,105,106,107,108,109,110,102,111,112,113,103};
	public static int[] int_workout_3_sec = {30,30,30,30,30,30,30,30,30,30,30,30};
	public static int[] int_workout_4 = {34,76,71,66,75,68,81,62,58,59,57,70,60};
	public static int[] int_workout_4_sec = {30,30,30,30,30,30,30,30,30,30,30,30,30};
	public static int[] int_workout_5 = {61,63,67,77,65,72,80,79,69,64,82,73,74};
	public static int[] int_workout_5_sec = {30,30,30,30,30,30,30,30,30,30,30,30,30};
	public static int[]	int_workout_6 = {1,2,4,3,1,2};
	public static int[]	int_workout_6_sec = {30,30,30,30,30,30};
	public static int[] int_workout_7 = {92,93,94,95,54,96,97,98,99};
	public static int[] int_workout_7_sec = {30,30,30,30,30,30,30,30,30};
	public static int[] int_workout_8 = {15,20,21,16,17,18,19,3};
	public static int[] int_workout_8_sec = {30,30,30,30,30,30,30,30};
	public static int[] int_workout_9 = {5,10,13,30,7,56,18,34,2};
	public static int[] int_workout_9_sec = {30,30,30,30,30,30,30,30,30};
	public static int[] int_workout_10 =  {100,59,13,10,101,69};	
	public static int[] int_workout_10_sec =  {30,30,30,30,30,30};	
	public static int[] int_workout_11 = {12,38,39,10,40,41,42,43,44,11,42,45,10};
	public static int[] int_workout_11_sec = {30,30,30,30,30,30,30,30,30,30,30,30,30};
	public static int[] int_workout_12 = {46,47,48,49,100,50,23,51};
	public static int[] int_workout_12_sec = {30,30,30,30,30,30,30,30};
	public static int[] int_workout_13 = {5,29,52,23,12,53,5,54,55,23,5,30,23,54};
	public static int[] int_workout_13_sec = {30,30,30,30,30,30,30,30,30,30,30,30,30,30};
	public static int[] int_workout_14 = {23,24,25,26,27,7,28,29,30,5};
	public static int[] int_workout_14_sec = {30,30,30,30,30,30,30,30,30,30};
	public static int[] int_workout_15 = {31,32,33,34,35,36,2};
	public static int[] int_workout_15_sec = {30,30,30,30,30,30,30};
	
	// default pace per exercise, indexed by exercise number - 1
	public static int[] int_frame_exc = new int[113];
	/**
	 * Root view recorded by the setContentView overloads so onDestroy can walk it and release
	 * drawables.
	 */
	private ViewGroup m_contentView = null;

	/**
	 * Parallel arrays, where index i is list row i: exercise number, seconds and pace. The same
	 * array objects are handed to CustomAdapter2, so writes here show after notifyDataSetChanged.
	 */
	int[] intExc;
	int[] intExcSec;
	int[] intExcPace;
	
	/**
	 * Workout number from the intent, which picks the tables and is also part of every preference
	 * key.
	 */
	int int_to_sent;
	/**
	 * Pending value from the edit dialog, reset each time a dialog opens and copied into the
	 * arrays only on confirm.
	 */
	int time_ex_sec = 0;
	String name_to_sent;
	SharedPreferences preferences;
	SharedPreferences mSettings;
	boolean timeChanged = false, timeScrolled = false;
	int pace_ex = 0;
	/**
	 * Snapshots made by concatenating all seconds and all paces at load or save. onKeyDown
	 * compares them with fresh concatenations to detect edits.
	 */
	String Exs_start = "";
	String Exs_pace_start = "";
	
	static{
		
		// Entries not assigned here stay 0. Exercise number n reads index n - 1, for example
		// exercise 5 reads int_frame_exc[4] = 36.
		int_frame_exc[4]=36;
		int_frame_exc[6]=36;
		int_frame_exc[7]=24;
		int_frame_exc[8]=9; 
		int_frame_exc[9]=36;
		int_frame_exc[10]=24;
		int_frame_exc[11]=72;
		int_frame_exc[12]=14;
		int_frame_exc[13]=10;
		int_frame_exc[14]=36;
		int_frame_exc[15]=36;
		int_frame_exc[16]=36;
		int_frame_exc[17]=24;
		int_frame_exc[18]=36;
		int_frame_exc[19]=18;
		int_frame_exc[20]=36;
		int_frame_exc[21]=36;
		int_frame_exc[22]=12;
		int_frame_exc[23]=36;
		int_frame_exc[24]=36;
		int_frame_exc[25]=12;
		int_frame_exc[26]=36;
		int_frame_exc[27]=36;
		int_frame_exc[28]=36;
		int_frame_exc[29]=36;
		int_frame_exc[30]=36;
		int_frame_exc[31]=18;
		int_frame_exc[32]=24;
		int_frame_exc[33]=24;
		int_frame_exc[34]=36;
		int_frame_exc[35]=36;
		int_frame_exc[36]=72;
		int_frame_exc[37]=36;
		int_frame_exc[38]=48;
		int_frame_exc[39]=24;
		int_frame_exc[40]=36;
		int_frame_exc[41]=24;
		int_frame_exc[42]=48;
		int_frame_exc[44]=36;
		int_frame_exc[45]=24;
		int_frame_exc[46]=24;
		int_frame_exc[47]=18;
		int_frame_exc[48]=24;
		int_frame_exc[49]=36;
		int_frame_exc[50]=24;
		int_frame_exc[51]=36;
		int_frame_exc[52]=36;
		int_frame_exc[53]=72;
		int_frame_exc[54]=48;
		int_frame_exc[55]=72;
		int_frame_exc[56]=16;
		int_frame_exc[57]=14;
		int_frame_exc[58]=29;
		int_frame_exc[59]=29;
		int_frame_exc[61]=18;
		int_frame_exc[62]=24;
		int_frame_exc[65]=18;
		int_frame_exc[66]=36;
		int_frame_exc[67]=18;
		int_frame_exc[68]=18;
		int_frame_exc[69]=14;
		int_frame_exc[70]=63;
		int_frame_exc[71]=14;
		int_frame_exc[72]=29;
		int_frame_exc[73]=29;
		int_frame_exc[74]=29;
		int_frame_exc[76]=24;
		int_frame_exc[78]=18;
		int_frame_exc[79]=29;
		int_frame_exc[80]=14;
		int_frame_exc[81]=36;
		int_frame_exc[89]=14;
		int_frame_exc[90]=29;
		int_frame_exc[91]=48;
		int_frame_exc[92]=48;
		int_frame_exc[93]=29;
		int_frame_exc[94]=29;
		int_frame_exc[95]=24;
		int_frame_exc[96]=72;
		int_frame_exc[97]=24;
		int_frame_exc[98]=14;
		int_frame_exc[99]=18;
		int_frame_exc[100]=36;
		int_frame_exc[103]=18;
		int_frame_exc[105]=36;
		int_frame_exc[106]=24;
		int_frame_exc[107]=9;
		int_frame_exc[108]=36;
		int_frame_exc[109]=24;
		int_frame_exc[110]=72;
		int_frame_exc[111]=14;
		int_frame_exc[112]=10;
	}
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);

	    mSettings = PreferenceManager.getDefaultSharedPreferences(this);
	    // 0 keeps the device locale. 1 to 13 map to the codes below, and any other nonzero value
	    // falls back to "en".
	    int selected_lang = mSettings.getInt("selected_lang", 0);
	    if(selected_lang!=0){
	    	String languageToLoad = "en";
	    	if(selected_lang==1)languageToLoad = "de"; // de                    	
	    	else if(selected_lang==2)languageToLoad = "es"; // es
	    	else if(selected_lang==3)languageToLoad = "fr"; // fr
	    	else if(selected_lang==4)languageToLoad = "it"; // it
	    	else if(selected_lang==5)languageToLoad = "ru"; // ru
	    	else if(selected_lang==6)languageToLoad = "sv"; // se
	    	else if(selected_lang==7)languageToLoad = "en"; //  us en
	    	else if(selected_lang==8)languageToLoad = "da"; //   дат	    	
	    	else if(selected_lang==9)languageToLoad = "cs";
	    	else if(selected_lang==10)languageToLoad = "no"; //   норв
	    	else if(selected_lang==11)languageToLoad = "el"; //  греч
	    	else if(selected_lang==12)languageToLoad = "pt"; // португ	    	
	    	else if(selected_lang==13)languageToLoad = "sk"; //    slov

	    	// The locale is applied before setContentView so the inflated layout and later
	    	// getString calls resolve in the chosen language.
	    	Locale locale = new Locale(languageToLoad);
	    	Locale.setDefault(locale);
	    	Configuration config = new Configuration();
	    	config.locale = locale;
	    	getBaseContext().getResources().updateConfiguration(
	                        				config, getBaseContext().getResources()
	                        				.getDisplayMetrics());
	    }
	   
	  // Goes through the overload below, which inflates the layout and records its root in
	  // m_contentView.
	  setContentView(R.layout.page_edit_base_complex);

	  // Falls back to workout 1 when the intent carries no number.
	  int_to_sent = getIntent().getIntExtra("int_to_sent", 1);
	  name_to_sent = "";
	  Bundle extras = getIntent().getExtras();
	  if (extras != null) {
	   name_to_sent = extras.getString("name_to_sent");
	  }
	  
	  TextView text_1 = (TextView) findViewById(R.id.text_1);
   	  text_1.setText(name_to_sent);
   	  preferences = PreferenceManager.getDefaultSharedPreferences(this);  
      if(int_to_sent == 1){
		   // intExcSec is copied from the static array below, so stored values and edits written
		   // into it leave the class-wide defaults as they are.
		   intExc = int_workout_1;
		   intExcSec = int_workout_1_sec;
	  }
	  else if(int_to_sent == 2){
		   intExc = int_workout_2;
		   intExcSec = int_workout_2_sec;
	  }
	  else if(int_to_sent == 3){
		   intExc = int_workout_3;
		   intExcSec = int_workout_3_sec;
	  }
	  else if(int_to_sent == 4){
		   intExc = int_workout_4;
		   intExcSec = int_workout_4_sec;
	  }
	  else if(int_to_sent == 5){
		   intExc = int_workout_5;
		   intExcSec = int_workout_5_sec;
	  }
	  else if(int_to_sent == 6){
		   intExc = int_workout_6;
		   intExcSec = int_workout_6_sec;
	  }
	  else if(int_to_sent == 7){
		   intExc = int_workout_7;
		   intExcSec = int_workout_7_sec;
	  }
	  else if(int_to_sent == 8){
		   intExc = int_workout_8;
		   intExcSec = int_workout_8_sec;
	  }
	  else if(int_to_sent == 9){
		   intExc = int_workout_9;
		   intExcSec = int_workout_9_sec;
	  }
	  else if(int_to_sent == 10){
		   intExc = int_workout_10;
		   intExcSec = int_workout_10_sec;
	  }
	  else if(int_to_sent == 11){
		   intExc = int_workout_11;
		   intExcSec = int_workout_11_sec;
	  }
	  else if(int_to_sent == 12){
		   intExc = int_workout_12;
		   intExcSec = int_workout_12_sec;
	  }
	  else if(int_to_sent == 13){
		   intExc = int_workout_13;
		   intExcSec = int_workout_13_sec;
	  }
	  else if(int_to_sent == 14){
		   intExc = int_workout_14;
		   intExcSec = int_workout_14_sec;
	  }
	  else if(int_to_sent == 15){
		   intExc = int_workout_15;
		   intExcSec = int_workout_15_sec;
	  }
      // Saved values override the defaults. Keys are the prefix plus the workout number, "_" and the
      // item index, for example workout 3, item 5 gives "Komplex_exc_base_sec_int3_5". saveList
      // and page_play must build the same keys.
      intExcSec = intExcSec.clone();
      // Pace has no per-workout table, so every entry comes from preferences or from the
      // per-exercise default pace.
      intExcPace = new int[intExc.length];
	  for(int y=0;y< intExc.length; y++){
		   // Example: in workout 3, item 0 is exercise 104, so without a saved value its pace is
		   // int_frame_exc[103] = 18 and its seconds are 30.
		   intExcSec[y] = preferences.getInt("Komplex_exc_base_sec_int"+ int_to_sent+ "_"+ y, intExcSec[y]);
		   intExcPace[y] = preferences.getInt("Komplex_exc_base_pace_int"+ int_to_sent+ "_"+ y, int_frame_exc[intExc[y]-1]);
		   // Builds the unchanged-state snapshot from the values actually shown.
		   Exs_start = Exs_start + intExcSec[y];
		   Exs_pace_start = Exs_pace_start + intExcPace[y];
		  }
	  // The adapter receives the same arrays that the dialog edits, so no copy-back is needed.
	  CustomAdapter2 adapter = new CustomAdapter2(this, intExc, intExcSec, intExcPace); 
 	  ListView list = (ListView) findViewById(R.id.list);
 		list.setAdapter(adapter);
 		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 			 @Override
 			 public void onItemClick(AdapterView<?> listView, View view, final int position, long id) {
                  try{
					// A new dialog is built for each tap, and position is captured by the
					// listeners below.
					final Dialog dialog = new Dialog(page_edit_base_complex.this);
                    dialog.setContentView(R.layout.dialog_edit_ex_sec_temp);                            
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					GifMovieView1 gif1 = (GifMovieView1) dialog.findViewById(R.id.gif1);
                    // Sets the preview width to 200 dp converted to pixels for this screen.
                    gif1.setUserWidth(((int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,getResources().getDisplayMetrics()))));
                    // The preview is the drawable named "ex_" plus the exercise number, for
                    // example ex_104.
                    int resID = getResources().getIdentifier("ex_"+intExc[position], "drawable", getPackageName());
                    gif1.setMovieResource(resID);
                    
    				// The pace wheel runs from a third to three times the default pace. With
    				// integer division, 36 gives 12 to 108 and 14 gives 4 to 42.
    				final int times_per_min_norm = int_frame_exc[intExc[position]-1];
    				final int times_per_min_start = times_per_min_norm/3;
                    final int times_per_min_end = times_per_min_norm*3;   
                    
                    // Preview speed is the pace over the default pace, so pace 72 against default
                    // 36 plays at 2.0.
                    gif1.setUserGifSpeed((double)intExcPace[position]/times_per_min_norm);
                    // ex sec
    				final WheelView ex_sec = (WheelView) dialog.findViewById(R.id.hour);
    				// Seconds wheel covers 10 to 999, so wheel item k means k + 10 seconds.
    				ex_sec.setViewAdapter(new NumericWheelAdapter(page_edit_base_complex.this,10, 999));
                    // ex per min
    				final WheelView ex_pace = (WheelView) dialog.findViewById(R.id.mins);
    				ex_pace.setViewAdapter(new NumericWheelAdapter(page_edit_base_complex.this, times_per_min_start, times_per_min_end));
                    
    				// установим в каждой карусели свои значения
    		        ex_sec.setCurrentItem(intExcSec[position]-10);
    		        // Wheel items count from 0, so the lower bound is subtracted. Pace 36 with
    		        // start 12 selects item 24, and 30 seconds selects item 20.
    		        ex_pace.setCurrentItem(intExcPace[position]-times_per_min_start);
    		        // start from the item's current values so confirming without scrolling keeps them
    		        time_ex_sec = intExcSec[position];
    		        pace_ex = intExcPace[position];
    				// Scrolling listener
    		         OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
    		        	  // One listener serves both wheels, and the flags are set while a scroll
    		        	  // is in progress.
    		        	  public void onScrollingStarted(WheelView wheel) {
    		        	   timeScrolled = true;
    		        	  }

    		        	  public void onScrollingFinished(WheelView wheel) {
    		        	   timeScrolled = false;
    		        	   timeChanged = true;
    		        	   // Reads both wheels whichever one moved, so the pending seconds, the
    		        	   // pace and the preview speed stay in step after any scroll.
    		        	   time_ex_sec = ex_sec.getCurrentItem()+10;
    		        	   pace_ex = ex_pace.getCurrentItem()+times_per_min_start;
                           gif1.setUserGifSpeed((double)pace_ex/times_per_min_norm);
    		        	   timeChanged = false;
    		        	 }
    		        	};
    		        ex_sec.addScrollingListener(scrollListener);
    		        ex_pace.addScrollingListener(scrollListener);
                    
   		           Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			       dialogButton.setOnClickListener(new View.OnClickListener() {
				       @Override
				       public void onClick(View v) {
					   // Changes the in-memory arrays only. Nothing is persisted until saveList
					   // runs.
					   intExcSec[position] = time_ex_sec;
					   intExcPace[position] = pace_ex;
					   adapter.notifyDataSetChanged();
					   dialog.dismiss();
				       }
			       });
			       Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
			       dialogButton1.setOnClickListener(new View.OnClickListener() {
				       @Override
				       public void onClick(View v) {
					   // Cancel leaves the arrays untouched, so wheel changes from this dialog are
					   // dropped.
					   dialog.dismiss();
				       }
			       });
			       dialog.show();
            }catch(Exception e){
		      // Any failure while building the dialog is logged and the tap has no visible effect.
		      Log.e("Error", "Cannot launch", e);
		     }
			}
        });
	 }
	 
	 @Override
	 public void onStart() {
	  super.onStart();
	  // Analytics start and stop are paired with this activity's onStart and onStop.
	  EasyTracker.getInstance(this).activityStart(this);
	 }

	 @Override
	 public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	 }

	 /**
	  * Takes a View so it matches the signature of an XML click handler. It only delegates to
	  * saveList.
	  */
	 public void save_exc(View v) {
		  saveList();
		 }
	 
	 /**
	  * Writes every item's seconds and pace under the same keys that onCreate reads, then resets
	  * the snapshots so a later back press sees no unsaved change.
	  */
	 public void saveList() {
		  Exs_start = ""; Exs_pace_start = "";
		  for(int i=0;i< intExc.length; i++){
		   // Each item uses its own editor and commits synchronously before the next one.
		   SharedPreferences.Editor ed = preferences.edit();
		   ed.putInt("Komplex_exc_base_sec_int"+ int_to_sent+ "_"+ i, intExcSec[i]);
		   ed.putInt("Komplex_exc_base_pace_int"+ int_to_sent+ "_"+ i, intExcPace[i]);
		   ed.commit();
		   // The snapshot is rebuilt from the saved values, in the same order onCreate used.
		   Exs_start = Exs_start + intExcSec[i];
		   Exs_pace_start = Exs_pace_start + intExcPace[i];
		  }
		  Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
		 }
	 /**
	  * Intercepts back so unsaved edits can be offered for saving. Other keys get default
	  * handling.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		  if (keyCode == KeyEvent.KEYCODE_BACK) {
		   String Exs_end = "";
		   String Exs_pace_end = "";
		   for(int i=0;i< intExc.length; i++){
		    Exs_end = Exs_end + intExcSec[i];
		    Exs_pace_end = Exs_pace_end + intExcPace[i];
		   }
		   // With both concatenations equal to the snapshots, the screen closes with no prompt.
		   if(Exs_start.equals(Exs_end)&&Exs_pace_start.equals(Exs_pace_end)){
		    finish();
		   }
		   else{
		    final Dialog dialog = new Dialog(this);
		    dialog.setContentView(R.layout.dialog_3);                            
		    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		    TextView TextView1 = (TextView) dialog.findViewById(R.id.TextView1);
		    // The prompt shows the workout name as its title and the save question as its text.
		    TextView1.setText(name_to_sent);
		    TextView TextView2 = (TextView) dialog.findViewById(R.id.TextView2);
		    TextView2.setText(getString(R.string.save));
		    
		    Button dialogButton = (Button) dialog.findViewById(R.id.button1);
		      dialogButton.setOnClickListener(new View.OnClickListener() {
		       @Override
			   public void onClick(View v) {
		        // Save then finish. The other button finishes without saving, and its edits are
		        // lost.
		        saveList();
			    dialog.dismiss();
		        finish();
			   }
		      });
		      Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
		      dialogButton1.setOnClickListener(new View.OnClickListener() {
		       @Override
			   public void onClick(View v) {
			    dialog.dismiss();
		        finish();
		        }
		      });
		      dialog.show(); 
		   }
          // Returning true consumes back, so the default back action does not run and the dialog
          // decides whether to finish.
          return true;
		  }
          return super.onKeyDown(keyCode, event);
		 }
	 
	 @Override
	  protected void onResume() {
	   // System.gc only asks the runtime to collect garbage. Nothing here depends on it running.
	   System.gc();
	   super.onResume();
	  }
	  @Override
	  protected void onPause() {
	   super.onPause();
	   System.gc();
	  }
	  
	  /**
	   * Inflates with no parent and passes the result to the View overload so the root is
	   * recorded. The root must be a ViewGroup for the cast to succeed.
	   */
	  @Override 
	  public void setContentView(int layoutResID) 
	  {
	      // get ViewGroup from a layout
	      ViewGroup mainView = (ViewGroup)LayoutInflater.from(this).inflate(layoutResID, null);
	      setContentView(mainView);
	  }
	  /**
	   * set ViewGroup which contains current view
	   */
	  @Override 
	  public void setContentView(View view) 
	  {
	      super.setContentView(view);
	      // The cast requires the root view to be a ViewGroup, otherwise a ClassCastException is
	      // thrown here.
	      m_contentView = (ViewGroup)view;
	  }
	  /**
	   * set ViewGroup which contains current view
	   */
	  public void setContentView(View view, RelativeLayout.LayoutParams params) 
	  {
	      // Keeps m_contentView set for callers that pass layout params too. The same ViewGroup
	      // requirement applies.
	      super.setContentView(view, params);
	      m_contentView = (ViewGroup)view;
	  }
	  @Override 
	  protected void onDestroy()
	  {
	    super.onDestroy();
	    // Walks the recorded root after super.onDestroy, then drops the reference so the tree can
	    // be collected.
	    nullViewDrawablesRecursive(m_contentView);
	    m_contentView = null;
	    System.gc();
	  }
	  /**
	   * unbind drawable's from view and destroy drawable
	   * @param view start view
	   */
	  private void nullViewDrawablesRecursive(View view)
	  {
	    // check current view not empty
	    if (view != null)
	    {
	        // For a view that is not a ViewGroup, the cast throws, the catch swallows it and
	        // control goes straight to clearing that view's own drawables.
	        try
	        {
	            // get view group and check not empty
	            ViewGroup viewGroup = ((ViewGroup)view);
	            if (viewGroup != null)
	            {
	                // for each child call recursively
	                int childCount = viewGroup.getChildCount();
	                for (int index = 0; index < childCount; index++)
	                {
	                    View viewChild = viewGroup.getChildAt(index);
	                    nullViewDrawablesRecursive(viewChild);
	                }
	            }
	        }
	        // ignore exception
	        catch (Exception e)
	        {
	        }
	        // Runs after the children are processed, so each tree is cleared from the leaves up to
	        // its root.
	        nullViewDrawable(view);
	    }
	  }
	  /**
	   * unbind drawable's from view and destroy drawable
	   * @param view target view
	   */
	  private void nullViewDrawable(View view)
	  {
	    try
	    {
	        // Clears the background of every visited view, whatever its type.
	        view.setBackgroundDrawable(null);
	    }
	    // ignore exception
	    catch (Exception e)
	    {
	    }
	    try
	    {
	        // A view that is not an ImageView makes this cast throw, which is caught, so only
	        // ImageViews lose their image drawable.
	        ImageView imageView = (ImageView)view;
	        // set image to null
	        if (imageView != null)
	        {
	            imageView.setImageDrawable(null);
	            // set original image background to null
	            imageView.setBackgroundDrawable(null);
	        }
	    }
	    // ignore exception
	    catch (Exception e)
	    {
	    }
	  }
}
