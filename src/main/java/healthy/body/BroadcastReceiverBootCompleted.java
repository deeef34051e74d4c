/*
 * Passes the context of each received broadcast to page_reminders.RestartReminders and does
 * nothing else.
 */
package healthy.body;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverBootCompleted extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		page_reminders.RestartReminders(context);
		
	}
	
}
