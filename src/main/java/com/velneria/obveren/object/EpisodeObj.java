/*
 * Holds one episode's id, title, streaming URL, and start and end times as strings in the feed
 * date pattern. It derives its status and a countdown from these times, using the Status values
 * and window from EventObj.
 */
package com.velneria.obveren.object;

import com.velneria.obveren.util.Tools;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

public class EpisodeObj implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public int episode_id;
	public String episode_title;
	public String start_datetime;
	public String end_datetime;
	public String streamingurl;
	
	public EpisodeObj() {
		episode_id = 0;
		episode_title = "";
		start_datetime = "";
		end_datetime = "";
		streamingurl = "";
	}
	
	/**
	 * The checks run in order: past the end is EXPIRED, inside start to end inclusive is LIVE, a
	 * start within EventObj.UPNEXT_INTERVAL is UPNEXT, and anything later is COMINGSOON.
	 */
	public EventObj.Status getStatus() {
		// getTimeInMillis gives epoch milliseconds, so the zone passed here does not change the
		// value of now.
		long now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).getTimeInMillis();
		long startTime = Tools.getDatetimeInMillis(start_datetime, "EEE,dd MMM yyyy HH:mm:ss +0800");
		long endTime = Tools.getDatetimeInMillis(end_datetime, "EEE,dd MMM yyyy HH:mm:ss +0800");
		
		if(endTime < now) {
			//	Episode is expired
			return EventObj.Status.EXPIRED;
		} else {
			if(now >= startTime && now <= endTime) {
				//	Live Now
				return EventObj.Status.LIVE;
			} else {
				if(now + EventObj.UPNEXT_INTERVAL >= startTime) {
					//	Up Next
					return EventObj.Status.UPNEXT;
				} else {
					//	Coming Soon
					return EventObj.Status.COMINGSOON;
				}
			}
		}
	}
	
	public long getSecondsToStart() {
		long now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).getTimeInMillis();
		
		long startTime = Tools.getDatetimeInMillis(start_datetime, "EEE,dd MMM yyyy HH:mm:ss +0800");
		// Returns whole seconds, truncated: a start 90500 ms away gives 90. Once the start has
		// passed, it returns 0.
		if(startTime > now) {
			return (startTime - now) / 1000;
		}
		return 0;
	}
}
