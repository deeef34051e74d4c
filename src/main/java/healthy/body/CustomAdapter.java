/*
 * Feeds a list from an array of exercise ids in which a 0 marks a section header. There are two
 * row types, each with its own layout. Header rows take their titles from fixed positions 0, 16,
 * 33, 60 and 92. Item rows show a running number that skips the headers, the exercise name from
 * string resource "exc"+id, and the animation from drawable "i_ex_"+id.
 */
package healthy.body;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gifmoviewview.GifMovieView1;

import healthy.body.pro.R;

public class CustomAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private final Context context;
	  
	private final int[] items;
	
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;
	
	public CustomAdapter(Context context, int items[]) {
	    
	    this.context = context;
	    this.items = items;
	    mInflater = (LayoutInflater) context        
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
	    return items.length;
	}
	
	@Override
	public int getViewTypeCount() {
	    // Two view types let the list recycle header rows only as header rows and item rows only
	    // as item rows, so the holder from getTag always matches the layout.
	    return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
	
		// An id of 0 selects the header layout; any other id selects the item layout.
		return items[position] ==0?TYPE_SEPARATOR:TYPE_ITEM;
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
		GifMovieView1 gif1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder = null;
	    int type = getItemViewType(position);
	    System.out.println("getView " + position + " " + convertView + " type = " + type);
	    // The holder is created and tagged only when a row is first inflated; recycled rows reuse
	    // it.
	    if (convertView == null) {
	        holder = new ViewHolder();
	        switch (type) {
	        
	        case TYPE_ITEM:
	            convertView = mInflater.inflate(R.layout.list, null);
	            holder.text1 = (TextView) convertView.findViewById(R.id.text1);
	            break;
	        case TYPE_SEPARATOR:
	            convertView = mInflater.inflate(R.layout.list1, null);
	            holder.text1 = (TextView) convertView.findViewById(R.id.text1);
	            break;
	        }
	        convertView.setTag(holder);
	    } else {
	        holder = (ViewHolder) convertView.getTag();
	    }
	    if(type == TYPE_ITEM){
	    	// Example: position 20 lies after one header, so place is 19; position 95 lies after
	    	// all five headers, so place is 91.
	    	int place=0;
	    	
		    // Number the exercises without counting the section headers
		    if(position>0 && position<16){place = position;}
		    else if(position>16 && position<33){place = position-1;}
		    else if(position>33 && position<60){place = position-2;}
		    else if(position>60 && position<92){place = position-3;}
		    else if (position>92){place = position-4;}
		   
	    	// text2 and gif1 exist only in the item layout, so they are looked up here rather than
	    	// when the row is inflated.
	    	holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.gif1 = (GifMovieView1) convertView.findViewById(R.id.gif1);
	    	
		    holder.text1.setText(place + " " );
		    // getIdentifier resolves the resource id from the name, and setText(int) loads that
		    // string resource.
		    holder.text2.setText(context.getResources().getIdentifier("exc" + items[position], "string", context.getPackageName()));

		    int resID = context.getResources().getIdentifier("i_ex_" + items[position], "drawable", context.getPackageName());
			holder.gif1.setMovieResource(resID);
	    
	    }else{
	    		// The titles are tied to these fixed positions, so they must agree with where
	    		// items holds 0.
	    		if(position==0){holder.text1.setText(context.getString(R.string.stretching));}
	        	else if(position==16){holder.text1.setText(context.getString(R.string.arms));}
	        	else if(position==33){holder.text1.setText(context.getString(R.string.core_abs));}
	        	else if(position==60){holder.text1.setText(context.getString(R.string.legs));}
	        	else if(position==92){holder.text1.setText(context.getString(R.string.all));}
	    }
	    return convertView;
	}
	
}
