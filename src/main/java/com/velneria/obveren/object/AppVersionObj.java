/*
 * Holds a version string and message, and decides whether a given app version is older than the
 * stored one. requireUpgrade turns both strings into three-part int arrays with processVersion,
 * logs them through AppLog, and then compares the parts in order.
 */
package com.velneria.obveren.object;

import com.velneria.obveren.util.AppLog;

import java.io.Serializable;

public class AppVersionObj implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String version = null;   // version
	public String message = null;   // message
	
	/**
	 * Returns true only when appVersion is strictly lower, comparing major, then minor, then
	 * patch. Equal versions give false. Example: stored 2.1.0 against app 2.0.9 has equal majors
	 * and 0 < 1 on minor, so the result is true.
	 */
	public boolean requireUpgrade(String appVersion)
	{
		int[] objReleaseVersion = this.processVersion(this.version);
		int[] appReleaseVersion = this.processVersion(appVersion);
		
		AppLog.log("serverVersion::" + objReleaseVersion[0] + "," + objReleaseVersion[1] + "," + objReleaseVersion[2]);
		AppLog.log("appVersion::" + appReleaseVersion[0] + "," + appReleaseVersion[1] + "," + appReleaseVersion[2]);
		
		if(appReleaseVersion[0] < objReleaseVersion[0])
		{
			return true;
		}
		else if(appReleaseVersion[0] > objReleaseVersion[0])
		{
			return false;
		}
		else
		{
			if(appReleaseVersion[1] < objReleaseVersion[1])
			{
				return true;
			}
			else if(appReleaseVersion[1] > objReleaseVersion[1])
			{
				return false;
			}
			else
			{
				if(appReleaseVersion[2] < objReleaseVersion[2])
				{
					return true;
				}
			}
		}
		return false;
	}
	
	// Splits "major.minor.patch" into three ints; unparsable parts stay 0
	private int[] processVersion(String version)
	{
		int[] releaseVersion = new int[] { 0, 0, 0 };
		try
		{
			// A part is read only when a dot follows it, so a string with no dot leaves all three
			// at 0. A null string or a bad part throws into the catch and keeps the parts parsed
			// before it, so 1.x.3 yields 1,0,0.
			int pos = version.indexOf(".");
			String ss = null, s1 = null;
			if (pos > 0)
			{
				releaseVersion[0] = Integer.parseInt(version.substring(0, pos));
				ss = version.substring(pos+1);
			}
			if (ss != null)
			{
				pos = ss.indexOf(".");
				if (pos > 0)
				{
					releaseVersion[1] = Integer.parseInt(ss.substring(0, pos));
					s1 = ss.substring(pos+1);
				}
				else
				{
					releaseVersion[1] = Integer.parseInt(ss);
				}
			}
			if (s1 != null)
			{
				pos = s1.indexOf(".");
				if (pos > 0)
				{
					releaseVersion[2] = Integer.parseInt(s1.substring(0, pos));
				}
				else
				{
					releaseVersion[2] = Integer.parseInt(s1);
				}
			}
		}
		catch (Exception e) {}
		
		return releaseVersion;
	}
	
}
