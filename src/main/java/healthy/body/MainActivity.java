package healthy.body;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import healthy.body.pro.R;

import java.util.ArrayList;

/**
 * The app's start: the built-in workouts, then the workouts of one's own, and the way to every
 * other screen.
 */
public class MainActivity extends Activity {

	ListView list;
	SharedPreferences preferences;
	ArrayList<String> names = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Schedules the reminders that page_reminders shows as on; setting one again replaces it.
		page_reminders.RestartReminders(this);

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// page_play reads built-in workouts 0-based and one's own by their number N, saved from 16 on.
				int Selected_Komplex = position < page_edit_base_complex.number_of_workout ? position : position + 1;
				preferences.edit().putInt("Selected_Komplex", Selected_Komplex).commit();
				startActivity(new Intent(MainActivity.this, page_play.class));
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (position >= page_edit_base_complex.number_of_workout) {
					return false;
				}
				Intent intent = new Intent(MainActivity.this, page_edit_base_complex.class);
				intent.putExtra("int_to_sent", position + 1);
				intent.putExtra("name_to_sent", names.get(position));
				startActivity(intent);
				return true;
			}
		});
	}

	/**
	 * The list is filled on every return, so a workout saved on the exercise list shows at once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		names.clear();
		for (int i = 1; i <= page_edit_base_complex.number_of_workout; i++) {
			names.add(getString(getResources().getIdentifier("workout_" + i, "string", getPackageName())));
		}
		for (int n = page_edit_base_complex.number_of_workout + 1; preferences.contains("User_Complex" + n); n++) {
			names.add(preferences.getString("User_Complex" + n, ""));
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	public void reminders(View v) {
		startActivity(new Intent(this, page_reminders.class));
	}

	public void history(View v) {
		startActivity(new Intent(this, page_statistics.class));
	}

	public void exercises(View v) {
		startActivity(new Intent(this, page_all_exercises.class));
	}
}
