/*
 * Feeds a ListView of event entries, one HashMap per row, and fills the news_list_item layout with
 * seven text values. Every value first goes through insert_zwsp_for_adapter, which adds zero-width
 * spaces (U+200B) at fixed characters so the TextView gets points where it may wrap long runs. Six
 * of the seven fields also get the zawgyi font from the assets. Row count and row data both come
 * from the list passed to the constructor.
 */
package info.renbelio.dhammadroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import info.renbelio.dhammadroid.NewsListActivity;
import info.renbelio.dhammadroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so each constructor call replaces the single inflater that every instance of this
     * adapter uses.
     */
    private static LayoutInflater inflater=null;
    private Activity activity;
    private Context context;
    public NewsListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than the row map, so callers get an Integer index.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A new row is inflated only when the list offers no view to recycle; a recycled view
        // already contains the seven fields looked up below.
        if(convertView==null)
            vi = inflater.inflate(R.layout.news_list_item, null);
        
        String typeFile = "fonts/zawgyi.ttf";
		Typeface tf = Typeface.createFromAsset(activity.getAssets(),typeFile);

		TextView title = (TextView)vi.findViewById(R.id.title);
        TextView description = (TextView)vi.findViewById(R.id.description);
        TextView event_date = (TextView)vi.findViewById(R.id.event_date);
        TextView event_time = (TextView)vi.findViewById(R.id.event_time);
        TextView event_address = (TextView)vi.findViewById(R.id.event_address);	
        TextView event_remark = (TextView)vi.findViewById(R.id.event_remark);
        TextView event_location = (TextView)vi.findViewById(R.id.event_location);
        
        title.setTypeface(tf);
        description.setTypeface(tf);
        event_date.setTypeface(tf);
        event_time.setTypeface(tf);
        event_address.setTypeface(tf);
        event_remark.setTypeface(tf);
                
        // Each value read from this map goes straight into insert_zwsp_for_adapter, which calls
        // length() on it. Every key read below must therefore be present with a non-null value, or
        // getView throws NullPointerException.
        HashMap<String, String> event = data.get(position);
        
        // Setting all values in listview
        title.setText(insert_zwsp_for_adapter(event.get(NewsListActivity.KEY_TITLE)));
        description.setText(insert_zwsp_for_adapter(event.get(NewsListActivity.KEY_DESCRIPTION)));
        event_date.setText(insert_zwsp_for_adapter(event.get(NewsListActivity.KEY_DATE)));
        event_time.setText(insert_zwsp_for_adapter(event.get(NewsListActivity.KEY_TIME)));
        event_address.setText(insert_zwsp_for_adapter(event.get(NewsListActivity.KEY_ADDRESS)));
        event_remark.setText(insert_zwsp_for_adapter(event.get(NewsListActivity.KEY_REMARK)));
        // Location text still gets the spacing pass but keeps the layout's default typeface, since
        // none of the setTypeface calls above covers it.
        event_location.setText(insert_zwsp_for_adapter(event.get(NewsListActivity.KEY_LOCATION)));
        
        return vi;
    }
    
    public String insert_zwsp_for_adapter(String str)
	{
		final String[] consonants = {"\u1039"};
		List<String> cons = Arrays.asList(consonants);
		int length = str.length();
		String newStr = "";
		for(int i = 0;i<length;i++)
		{
			String chr = str.substring(i, i+1);
			String next = "";
			if((i+1)<length)
				next = str.substring(i+1, i+2);
			if(cons.contains(chr))
			{
				if(chr.equals("\u1039"))
				{
					if(next.equals("\u1038"))
					{
						newStr+=chr;
					}
					else if(next.equals("\u1037"))
					{
						newStr+=chr;
					}
					else
					{
						newStr+=chr + "\u200b";
					}
				}
				else if(chr.equals("\u102c"))
				{
					if(next.equals("\u1038"))
					{
						newStr+=chr;
					}
					else
					{
						newStr+=chr + "\u200b";
					}
				}
			}
			else
			{
				if(chr.equals("\u1031"))
				{
					newStr+= "\u200b"+chr;
				}
				else
				{
					newStr+= chr;
				}
			}
		}
		return newStr;
	}


}
