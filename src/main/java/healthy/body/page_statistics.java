/*
 * Shows the workout history list, with analytics tracking started and stopped alongside the
 * screen's own start and stop.
 */
package healthy.body;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import database.ManController;

import healthy.body.pro.R;

/**
 * Workout history: every saved session, newest first.
 */
public class page_statistics extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_statistics);
		ListView list = (ListView) findViewById(R.id.list);
		// Read once, in onCreate: a session stored while this screen stays open shows only after
		// the screen is created again.
		list.setAdapter(new StatAdapter(this, R.layout.list_stat, ManController.read(this)));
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
