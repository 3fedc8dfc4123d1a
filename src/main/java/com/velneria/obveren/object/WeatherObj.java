/*
 * Holds one weather reading with min and max, two thumbnail variants, two psi values, date and
 * time. All of them are kept as strings that start empty, so no parsing happens here.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class WeatherObj implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String min;
	public String max;
	public String thumbnail_hi;
	public String thumbnail_lo;
	public String psi_24hr;
	public String psi_3hr;
	public String date;
	public String time;
	
	public WeatherObj() {
		min = "";
		max = "";
		thumbnail_hi = "";
		thumbnail_lo = "";
		psi_24hr = "";
		psi_3hr = "";
		date = "";
		time = "";
	}
}
