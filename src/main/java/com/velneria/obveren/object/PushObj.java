package com.velneria.obveren.object;

import java.io.Serializable;

public class PushObj implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String url;			// message url
	public String title;		// title
	public String msgid;		// message ID (TAGID)
	public String msg;			// message
	/**
	 * The default 0 matches neither listed page ID.
	 */
	public int pushid;			// push page ID : 1 - Breaking page
								//			 : 2 - Static page
	public PushObj()
	{
		url = "";				// message url
		title = "";				// title
		msgid = "";				// message ID (TAGID)
		msg = "";				// message
		pushid = 0;				// push page ID
	}
}
