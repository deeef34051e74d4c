/*
 * Feeds the play list with one row per exercise from three arrays read at the same position:
 * exercise ids, seconds and pace. Each row shows the exercise name, "seconds/pace" and an
 * animation whose speed follows the pace. The row at page_play.LVSelectedItem is painted green to
 * mark the current exercise.
 */
package healthy.body;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import gifmoviewview.GifMovieView1;

import healthy.body.pro.R;

public class CustomAdapter2 extends BaseAdapter {

	private LayoutInflater mInflater;
	private final Context context;
	  
	/**
	 * items, items_sec and intExcPace must have equal lengths, because getCount uses items but
	 * getView indexes all three arrays by position.
	 */
	private final int[] items;
	private final int[] items_sec;
	private final int[] intExcPace;
	
	public CustomAdapter2(Context context, int items[],int items_sec[],int intExcPace[]) {
	    
	    this.context = context;
	    this.items = items;
	    this.items_sec = items_sec;
	    this.intExcPace = intExcPace;
	    mInflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
	    return items.length;
	}
	
	@Override
	public Object getItem(int position) {
	    return items[position];
	}
	
	@Override
	public long getItemId(int position) {
	    return position;
	}
	
	// Rows
	public class ViewHolder {
	    TextView text1;
	    TextView text2;
	    TextView text3;
		GifMovieView1 gif1;
		LinearLayout llbg;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder = null;
	    if (convertView == null) {
	        holder = new ViewHolder();
	        convertView = mInflater.inflate(R.layout.list_item_play, null);
            holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
	    } else {
	        holder = (ViewHolder) convertView.getTag();
	    }
	    	
	    holder.text1 = (TextView) convertView.findViewById(R.id.text1);
	    holder.text2 = (TextView) convertView.findViewById(R.id.text2);
		holder.gif1 = (GifMovieView1) convertView.findViewById(R.id.gif1);
		holder.llbg = (LinearLayout) convertView.findViewById(R.id.llbg);
	    holder.text1.setText(context.getResources().getIdentifier("exc" + items[position], "string", context.getPackageName()));
	    // Example: items_sec 30 and pace 20 show "30/20".
	    holder.text2.setText(items_sec[position] + "/" +intExcPace[position]);

	    int resID = context.getResources().getIdentifier("i_ex_" + items[position], "drawable", context.getPackageName());
		holder.gif1.setMovieResource(resID);
		// The speed is pace / 2.0 / frame count, and int_frame_exc is indexed by id - 1, so
		// exercise ids start at 1. Example: pace 20 with 10 frames gives speed 1.0.
		holder.gif1.setUserGifSpeed(intExcPace[position]/2.0/page_edit_base_complex.int_frame_exc[items[position]-1]);
		
		// Both branches set the color, because recycled rows would otherwise keep the green of a
		// row that is no longer selected.
		if(page_play.LVSelectedItem==position)holder.llbg.setBackgroundColor(Color.GREEN);
		else holder.llbg.setBackgroundColor(Color.WHITE);
		
	    return convertView;
	}
}
