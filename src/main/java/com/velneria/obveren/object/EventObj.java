/*
 * Holds an event with its episodes and classifies the event by comparing its start and end
 * strings, parsed in the feed date pattern through Tools, against the current time.
 */
package com.velneria.obveren.object;

import com.velneria.obveren.util.Tools;

import java.io.Serializable;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class EventObj implements Serializable {
	
	/**
	 * Each status carries a number from 1 to 4. fromValue maps the number back and returns null
	 * for any other number, such as 0.
	 */
	public enum Status {
		LIVE 			(1),
		UPNEXT 		(2),
		COMINGSOON (3),
		EXPIRED 	(4);
		
		private int value;
		
		Status(int value) {
			this.value = value;
		}
		
		public int value() {
			return this.value;
		}
		
		public static Status fromValue(int value) {
			for(Status status : Status.values()) {
				if(status.value() == value) {
					return status;
				}
			}
			return null;
		}
	}
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 14 days in milliseconds is 1,209,600,000, which still fits in an int. It is widened to long
	 * when added to now.
	 */
	public static final int UPNEXT_INTERVAL = 14 * 24 * 60 * 60 * 1000;	//	2 weeks
	
	public int event_id;
	public String title;
	public String description;
	public String start_datetime;
	public String end_datetime;
	public String thumbnail;
	/**
	 * Starts empty. getStatus uses only the event's own times, not its episodes.
	 */
	public List<EpisodeObj> episodeList;
	
	public EventObj() {
		event_id = 0;
		title = "";
		description = "";
		start_datetime = "";
		end_datetime = "";
		thumbnail = "";
		episodeList = new LinkedList<EpisodeObj>();
	}
	
	public Status getStatus() {
		long now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).getTimeInMillis();
		long startTime = Tools.getDatetimeInMillis(start_datetime, "EEE,dd MMM yyyy HH:mm:ss +0800");
		long endTime = Tools.getDatetimeInMillis(end_datetime, "EEE,dd MMM yyyy HH:mm:ss +0800");
		
		if(endTime < now) {
			//	Event is expired
			return Status.EXPIRED;
		} else {
			if(now >= startTime && now <= endTime) {
				//	Live Now
				return Status.LIVE;
			} else {
				// Example: a start 10 days ahead falls within the window and gives UPNEXT, while
				// one 20 days ahead gives COMINGSOON.
				if(now + UPNEXT_INTERVAL >= startTime) {
					//	Up Next
					return Status.UPNEXT;
				} else {
					//	Coming Soon
					return Status.COMINGSOON;
				}
			}
		}
	}
}
