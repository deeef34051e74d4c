/*
 * Renders a history row for each Stat. The row shows the date and time it was recorded, the
 * duration as hh:mm, the workout name with an optional difficulty out of 5, and the done exercises
 * decoded one per line with their seconds.
 */
package healthy.body;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import healthy.body.pro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StatAdapter extends ArrayAdapter<Stat>
{

	Context context;
	int layoutResourceId;
	Stat data[] = null;

	public StatAdapter(Context context, int layoutResourceId, Stat[] data)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		StatHolder holder = null;

		if (row == null)
		{
			// The context is cast to Activity, so the adapter must be built with an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new StatHolder();
			holder.date = (TextView) row.findViewById(R.id.data);
			holder.time_exercises = (TextView) row.findViewById(R.id.time);
			holder.com_name = (TextView) row.findViewById(R.id.com_name);
			holder.done_exercises = (TextView) row.findViewById(R.id.done_exc);

			row.setTag(holder);
		} else
		{
			holder = (StatHolder) row.getTag();
		}

		Stat stat = data[position];
		Calendar cal = Calendar.getInstance();
		// date holds epoch milliseconds; formatting uses the device's date format and adds a
		// 24-hour clock time on a second line.
		cal.setTimeInMillis(Long.parseLong(stat.date));
		Date date = cal.getTime();
		
	    DateFormat formatter = android.text.format.DateFormat.getDateFormat(this.context);
	    String dateStr = formatter.format(date);
	    SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm:ss");
	    dateStr += "\n" + formatter1.format(date);

		int s;
		int m;
		int h; 
		// time_exercises is seconds. Example: 3725 gives h 1, m 2, s 5. Hours wrap at 24, and only
		// h and m are displayed.
		s = Integer.parseInt(stat.time_exercises) % 60;
	    m = (Integer.parseInt(stat.time_exercises) / 60) % 60;
        h = (Integer.parseInt(stat.time_exercises) / 3600) % 24;

		// Each done exercise is stored as 6 characters: 3 for the id, 3 for the seconds
		String string_done_exercises = "";
		if (!stat.done_exercises.trim().equals(""))
		{
			// Example: "  5 30 12 45" has length 12, which gives two entries: exercise 5 for 30 s
			// and exercise 12 for 45 s. Characters beyond the last full 6 are ignored.
			for (int i1 = 1; i1 <= stat.done_exercises.length() / 6; i1++)
			{
				int ii = (i1 - 1) * 6;
				int exc = Integer.parseInt(stat.done_exercises.substring(ii, ii + 3).trim());
				int exc_sec = Integer.parseInt(stat.done_exercises.substring(ii + 3, ii + 6).trim());
				string_done_exercises += this.context.getString(this.context.getResources().getIdentifier("exc" + exc, "string", this.context.getPackageName())) + " " + exc_sec + this.context.getString(R.string.seconds_shot) + "\n";
			}
		}

		holder.date.setText(dateStr);

		// Hours and minutes are zero-padded, so h 1 and m 2 show "01:02".
		holder.time_exercises.setText((h<10?"0"+h:h) + ":" + (m<10?"0"+m:m));
		
		// A difficulty of 0 shows only the name; any other value, such as 3, shows "name (3/5)".
		if(Integer.parseInt(stat.difficulty.trim())!=0){
			holder.com_name.setText(stat.com_name + " (" + stat.difficulty + "/5)");
		}else{
			holder.com_name.setText(stat.com_name);
		}
		holder.done_exercises.setText(string_done_exercises);

		return row;
	}

	static class StatHolder
	{
		TextView date;
		TextView com_name;
		TextView done_exercises;
		TextView time_exercises;
	}
}
