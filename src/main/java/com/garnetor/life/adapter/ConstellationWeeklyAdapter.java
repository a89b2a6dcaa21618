/*
 * Adapts a list of string maps into list rows, each showing the "luckly" text, the "weekcontext"
 * paragraph and a star rating parsed from "ratingBar1". getView inflates a new row on every call
 * and ignores convertView. It fills the row from data, tints odd positions, and stores the holder
 * as the row's tag. The viewHolder, viewGroup and itemData fields are overwritten on each call, so
 * they only ever describe the row built most recently.
 */
package com.garnetor.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garnetor.life.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConstellationWeeklyAdapter extends BaseAdapter {
	
	private Context context = null;
	private List<Map<String,String>> data;
	/**
	 * Nothing in the adapter writes this map; getdata() hands out the live instance, so any
	 * contents come from callers.
	 */
	Map<String,List<String>> getdata=new HashMap<String, List<String>>();
	ViewGroup viewGroup;
	ViewHolder viewHolder = null;
	Map<String,String> itemData;

	public ConstellationWeeklyAdapter(Context context,
			List<Map<String,String>> data) {
		this.context = context;
		this.data = data;
	}

	public Map<String, List<String>> getdata() {
		return getdata;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the index itself, not the row map, so callers wanting content must read their
		// own list at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}


	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		 
		LayoutInflater mInflater = LayoutInflater.from(context);
		viewHolder = new ViewHolder();
			// A null parent means the layout's root layout params are not applied; a fresh row is
			// built even when convertView could be reused.
			viewGroup = (ViewGroup) mInflater.inflate(R.layout.constellation_weekly_list, null);
			viewHolder.luckly = (TextView) viewGroup.findViewById(R.id.luckly);
			viewHolder.weekcontext = (TextView) viewGroup.findViewById(R.id.weekcontext);
			viewHolder.ratingBar1 = (RatingBar) viewGroup.findViewById(R.id.ratingBar1);
			viewHolder.linear = (LinearLayout) viewGroup.findViewById(R.id.linear);
			
			// Only odd positions (1, 3, 5...) get linear_b; even rows keep the layout's own
			// background.
			if(position % 2 == 1){
				viewHolder.linear.setBackgroundResource(R.color.linear_b);
			}
			
			viewGroup.setTag(viewHolder);
			
			itemData = data.get(position);
			
			viewHolder.luckly.setText(itemData.get("luckly"));
			viewHolder.weekcontext.setText("\t\t"+itemData.get("weekcontext"));
			// The value must parse as a float: "3.5" gives three and a half stars, a missing key
			// throws NullPointerException and non-numeric text throws NumberFormatException.
			viewHolder.ratingBar1.setRating(Float.parseFloat(itemData.get("ratingBar1")));
			
			return viewGroup;
	}
	class ViewHolder {
		TextView luckly;
		TextView weekcontext;
		RatingBar ratingBar1;
		LinearLayout linear;
	}
}
