/*
 * Feeds an expandable list where each group is an event and its children are the episodes in that
 * event's episodeList. Group and child lookups, ids and row views all read eventList under one
 * lock, and setDataSet swaps the list and triggers a refresh. Group rows show a title, a
 * description and a cached or requested thumbnail. Child rows show the episode title, a
 * reformatted start time and status icons chosen from the episode's status. Clicks go to the
 * single listener supplied at construction, identified by the tags set on each row.
 */
package com.velneria.obveren.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.EpisodeObj;
import com.velneria.obveren.object.EventObj;
import com.velneria.obveren.util.Tools;
import com.obveren.R;

import java.util.LinkedList;
import java.util.List;

public class LiveStreamingAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Shared by every method that touches eventList; reentrancy lets the view methods call
	 * getGroup and getChild while holding it.
	 */
	private Byte lock = new Byte((byte) 0);

	private ApplicationEx appEx = null;
	private View.OnClickListener listener = null;
	private LayoutInflater mInflater;
	
	private int orientation = 0;
	
	private List<EventObj> eventList = new LinkedList<EventObj>();

	
	public LiveStreamingAdapter(ApplicationEx appEx, View.OnClickListener listener, List<EventObj> eventList)
	{
		super();
		
		this.appEx = appEx;
		this.listener = listener;
		this.eventList = eventList;
		this.mInflater = LayoutInflater.from(appEx);
	}
	
	public void setOrientation(int orientation){
		synchronized (lock) {
			this.orientation = orientation;
		}
	}
	
	public void setDataSet(List<EventObj> eventList)
	{
		synchronized (lock) {
			
			// Keeps the caller's list itself, so later changes to that list show up on the next
			// refresh.
			this.eventList = eventList;
			
			super.notifyDataSetChanged();
			
		}
	}
	
	@Override
	public int getGroupCount() {
		synchronized (lock) {
			if(eventList == null) return 0;
			
			return  eventList.size();	
		}		
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		synchronized (lock) {
			if(eventList == null) return 0;
			
			EventObj eventObj = (EventObj)eventList.get(groupPosition);
			return  eventObj.episodeList.size();
		}	
	}

	@Override
	public Object getGroup(int groupPosition) {
		synchronized (lock) {
			if(eventList == null) return null;			
			return eventList.get(groupPosition);
		}		
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		synchronized (lock) {
			if(eventList == null) return null;			
			EventObj eventObj = (EventObj)eventList.get(groupPosition);
			return eventObj.episodeList.get(childPosition);
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		synchronized (lock) {
			if(eventList == null) return 0;
			EventObj eventObj = (EventObj)eventList.get(groupPosition);
			// Group ids come from the event's own id, not its position; hasStableIds still reports
			// false.
			return eventObj.event_id;
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		synchronized (lock) {
			if(eventList == null) return 0;
			EventObj eventObj = (EventObj)eventList.get(groupPosition);
			return eventObj.episodeList.get(childPosition).episode_id;
		}
	}

	@Override
	public boolean hasStableIds() {
		
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		synchronized (lock) {
			Object item = getGroup(groupPosition);
			if(item == null) return convertView;
			
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.row_livestreaming_event, null);
			}
			
			EventObj obj = (EventObj)item;
			
			// The header is clickable only when there is more than one event; with a single event
			// the listener is removed, and any tag from an earlier bind stays on the panel.
			if(getGroupCount() > 1)
			{
				convertView.findViewById(R.id.panel_group).setOnClickListener(listener);
				// The tag is the group position boxed as an Integer, e.g. 2 for the third event,
				// which gives the listener the group's index.
				convertView.findViewById(R.id.panel_group).setTag(Integer.valueOf(groupPosition));	
			}
			else
			{
				convertView.findViewById(R.id.panel_group).setOnClickListener(null);
			}
			
			
			TextView txt = (TextView) convertView.findViewById(R.id.text);
			txt.setText(obj.title);
			
			txt = (TextView) convertView.findViewById(R.id.desc);
			txt.setText(obj.description);
			
			ImageView img = (ImageView) convertView.findViewById(R.id.img);
			img.setImageResource(R.drawable.news_placeholder);
			Bitmap bitmap = appEx.getImageCache().getGenericImage(obj.thumbnail);
			if(bitmap == null) {
				appEx.getImageCache().loadImage(obj.thumbnail, this);
			}
			else
				img.setImageBitmap(bitmap);
			
			img = (ImageView) convertView.findViewById(R.id.img_status);
			// The status image is hidden on every group row, whatever the event holds.
			img.setVisibility(View.INVISIBLE);
			
			return convertView;
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
synchronized (lock) {
			
			Object item = getChild(groupPosition, childPosition);
			if(item == null) return convertView;
			
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.row_livestreaming_episode, null);
			}	
			
			EpisodeObj obj = (EpisodeObj)item;
			
			convertView.findViewById(R.id.panel_content).setOnClickListener(listener);
			// The panel carries the episode as its plain tag and, under the key R.id.text, the
			// parent event's title, so one click yields both.
			convertView.findViewById(R.id.panel_content).setTag(obj);		
			
			EventObj eventObj = (EventObj)getGroup(groupPosition);
			convertView.findViewById(R.id.panel_content).setTag(R.id.text, eventObj.title);
			
			TextView txt = (TextView) convertView.findViewById(R.id.text);
			txt.setText(obj.episode_title);
			
			TextView datetime = (TextView) convertView.findViewById(R.id.datetime);
			// The two patterns are the format of the stored start time and the day/month/year,
			// 24-hour form shown in the row.
			datetime.setText(Tools.formatDateString(obj.start_datetime, "EEE,dd MMM yyyy HH:mm:ss +0800", "dd/MM/yyyy HH:mm"));
			
			ImageView icon = (ImageView) convertView.findViewById(R.id.icon_status);
			ImageView iconArrow = (ImageView) convertView.findViewById(R.id.icon_arrow);
			
			EventObj.Status status = obj.getStatus();
			
			// LIVE shows the live icon and arrow and hides the time; UPNEXT shows its icon with
			// the time; COMINGSOON shows only the time; any other status shows none of these.
			// INVISIBLE keeps the time's space in the row, while GONE removes the icons' space.
			if(status == EventObj.Status.LIVE)
			{
				icon.setVisibility(View.VISIBLE);
				icon.setImageResource(R.drawable.icon_status_live);
				
				iconArrow.setVisibility(View.VISIBLE);
				iconArrow.setImageResource(R.drawable.icon_status_live_arrow);
				
				datetime.setVisibility(View.INVISIBLE);
			}
			else if(status == EventObj.Status.UPNEXT)
			{
				icon.setVisibility(View.VISIBLE);
				icon.setImageResource(R.drawable.icon_status_upnext);
				
				iconArrow.setVisibility(View.GONE);
				
				datetime.setVisibility(View.VISIBLE);
			}
			else if(status == EventObj.Status.COMINGSOON)
			{
				icon.setVisibility(View.GONE);
				iconArrow.setVisibility(View.GONE);
				
				datetime.setVisibility(View.VISIBLE);
			}
			else{
				icon.setVisibility(View.GONE);
				iconArrow.setVisibility(View.GONE);
				
				datetime.setVisibility(View.INVISIBLE);	
			}
			
			return convertView;
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// Children are never selectable by the list; taps are handled by the click listener on
		// panel_content instead.
		return false;
	}
}
