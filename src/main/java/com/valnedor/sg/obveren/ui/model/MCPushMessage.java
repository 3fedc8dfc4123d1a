/*
 * Holds the url, title, msg and id strings of one push message. It is filled either from a Bundle
 * of extras, using the key constants below, or from a Parcel when Android rebuilds it. Each field
 * starts as an empty string, so a missing key leaves "" rather than null. writeToParcel and the
 * Parcel constructor must use the same order: url, title, msg, id.
 */
package com.valnedor.sg.obveren.ui.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * MCPushMessage.java<br>
 *
 * This class holds info of push message received
 * 
 */

public class MCPushMessage implements Parcelable{
	
	/**
	 * Keys that init looks up in the extras Bundle.
	 */
	public static final String ID = "mc_push_msg_id";
	public static final String TITLE = "mc_push_msg_title";
	public static final String MSG = "mc_push_msg_summary";
	public static final String URL = "mc_push_msg_url";
	
	public static final String PUSHMESSAGE = "mc_push_message";
	
	public String url = "";
	public String title = "";
	public String msg = "";
	public String id = "";	
	
	public MCPushMessage(Bundle extras){
		init(extras);
	}
	
	/**
	 * Reads the strings in the order writeToParcel writes them; changing one order without the
	 * other puts values into the wrong fields.
	 */
	protected MCPushMessage(Parcel in) {
		this.url = in.readString();
		this.title = in.readString();
		this.msg = in.readString();
		this.id = in.readString();
	}
	
	/**
	 * A field is overwritten only when its key is present. A key mapped to null or to a non-String
	 * value sets the field to null through Bundle.getString. A null Bundle throws at the first
	 * containsKey.
	 */
	public void init(Bundle extras){
		if (extras.containsKey(URL)){
			this.url = extras.getString(URL);
		}
		if (extras.containsKey(TITLE)){
			this.title = extras.getString(TITLE);
		}
		if (extras.containsKey(MSG)){
			this.msg = extras.getString(MSG);
		}
		if (extras.containsKey(ID)){
			this.id = extras.getString(ID);
		}
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("url: " + this.url).append("\n").
				append("title: " + this.title).append("\n").
					append("msg: " + this.msg).append("\n").
							append("id: " + this.id);
		return sb.toString();
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(title);
		dest.writeString(msg);
		dest.writeString(id);
	}
	
	 /*
     * Creator for MCPushMessage
     */
    public static final Creator<MCPushMessage> CREATOR = new Creator<MCPushMessage>() {
        // Android calls this to rebuild a message from the Parcel written by writeToParcel.
        @Override
        public MCPushMessage createFromParcel(Parcel in) {
            return new MCPushMessage(in);
        }

        @Override
        public MCPushMessage[] newArray(int size) {
            return new MCPushMessage[size];
        }
    };
}
