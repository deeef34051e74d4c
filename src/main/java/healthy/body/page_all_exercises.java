package healthy.body;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import healthy.body.pro.R;

/**
 * All exercises by section. Tapping one adds it to a workout of one's own, which is saved as
 * "User_Complex<N>" (its name) and "Komplex_exc_string<N>" (9 characters per exercise: id,
 * seconds, pace) at the first free N from 16, the first number page_play reads as one's own.
 */
public class page_all_exercises extends Activity {

	String Komplex_exc_string = "";
	TextView picked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_all_exercises);
		picked = (TextView) findViewById(R.id.picked);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new CustomAdapter(this, page_edit_base_complex.int_list_exc));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int exc = page_edit_base_complex.int_list_exc[position];
				// Header rows hold 0. The defaults are those of the built-in workouts.
				if (exc != 0) {
					Komplex_exc_string += String.format("%03d%03d%03d", exc, 30, page_edit_base_complex.int_frame_exc[exc - 1]);
					picked.append(getString(getResources().getIdentifier("exc" + exc, "string", getPackageName())) + "\n");
				}
			}
		});
	}

	/**
	 * Click handler named in the layout for the save button.
	 */
	public void save_complex(View v) {
		String name = ((EditText) findViewById(R.id.name)).getText().toString().trim();
		if (name.equals("") || Komplex_exc_string.equals("")) {
			Toast.makeText(this, getString(R.string.name_and_exercises_needed), Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		int n = page_edit_base_complex.number_of_workout + 1;
		while (preferences.contains("User_Complex" + n)) {
			n++;
		}
		preferences.edit()
				.putString("User_Complex" + n, name)
				.putString("Komplex_exc_string" + n, Komplex_exc_string)
				.commit();
		Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
		finish();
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
}
