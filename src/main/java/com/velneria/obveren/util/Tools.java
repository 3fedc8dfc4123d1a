/*
 * Static helpers for an Android app. They check whether a package is installed, wrap body HTML
 * into a full page with a device-specific stylesheet and font size, and handle the soft keyboard
 * and notifications. Others compute MD5 hex digests, parse and format dates, read and write small
 * text files in the app's files directory, and scale by density. Page building reads shared
 * settings from Const: DEVICETYPE, VIEWPORT and the font size arrays. Many methods catch their own
 * exceptions and fall back to "", null, 0 or the input instead of throwing.
 */
package com.velneria.obveren.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class Tools {

	/**
	 * Returns true when the package manager knows the package name; NameNotFoundException means
	 * false.
	 */
	public static boolean isAppAvailable(Context context, String name) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(name, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public static String getFormattedHtmlText(String text, int fontsizeType) {
		// Drops everything through the first "</style>"; 8 is that tag's length, so
		// "<style>x</style>Hi" becomes "Hi".
		int endIndex = text.indexOf("</style>");
		if (endIndex >= 0)
			text = text.substring(8 + endIndex);
	
		
		// A value from 1 to 5000, added as the stylesheet's x query parameter, so the link text
		// varies between calls.
		int rnd_num = (new Random()).nextInt(5000);
		rnd_num = rnd_num + 1;
		//in case of tablet, need to pull different style sheet
		String text_formatted = "<!DOCTYPE html><html><head>";
		// The tablet stylesheet is chosen only when DEVICETYPE equals "tablet"; null or any other
		// value gets the phone sheet.
		if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
			String urlStylesheet = "https://mobile.portal.example/tmnews/scripts/style_android_tablet.css";
			text_formatted += "<link rel=\"stylesheet\" href=\"" + urlStylesheet + "?x=" + rnd_num + "\">";
		} else {
			String urlStylesheet = "https://mobile.portal.example/tmnews/scripts/style_android_phone.css";
			text_formatted += "<link rel=\"stylesheet\" href=\"" + urlStylesheet + "?x=" + rnd_num + "\">";
		}
		text_formatted += "</head><script type=\"text/javascript\" src=\"https://mobile.portal.example/tmnews/scripts/desc.js\"></script><script type=\"text/javascript\" src=\"https://mobile.portal.example/tmnews/scripts/picturefill.min.js\"></script>";
		
		// A negative fontsizeType leaves out the font-size span. Otherwise it must be a valid
		// index into the chosen array. On tablets VIEWPORT must be non-null: "600" selects the
		// small-tablet sizes, and anything else selects the big-tablet sizes.
		if (fontsizeType >= 0) {
			int[] FONTSIZE_PHONE_ARR = Const.FONTSIZE_PHONE_ARR;
			
			if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
				if (Const.VIEWPORT.equals("600"))
					FONTSIZE_PHONE_ARR = Const.FONTSIZE_SMALLTABLET_ARR;
				else
					FONTSIZE_PHONE_ARR = Const.FONTSIZE_BIGTABLET_ARR;
			} 
			text_formatted += "<body style='margin:0;padding:0;'><span style=\"font-size:" + FONTSIZE_PHONE_ARR[fontsizeType] + "px\">";
			text_formatted += text;
			text_formatted += "</span></body></html>";
		} else {
			text_formatted += "<body style='margin:0;padding:0;'>";
			text_formatted += text;
			text_formatted += "</body></html>";
		}
		
		return text_formatted;
	}
	
	/**
	 * Focus must be taken before showSoftInput, which acts on the focused view; any failure is
	 * swallowed.
	 */
	public static void showVirtualKeyboard(Activity activity, View v) {
		try {
			v.setFocusable(true);
			v.requestFocus();		
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
		} catch (Exception e) {}
	}
	
	/**
	 * Gives 32 uppercase hex characters. If ANDROID_ID is null, encryptPassword returns null,
	 * toUpperCase throws, and the method returns "".
	 */
	public static String getMD5DeviceId(Context context) {
		String md5DeviceId = "";
		try {
			String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			
			md5DeviceId = Tools.encryptPassword(deviceId);
			md5DeviceId = md5DeviceId.toUpperCase();
		}
		catch (Exception e) {
		}
		return md5DeviceId;
		
	}
	
	/**
	 * MD5 of the UTF-8 bytes, as 32 lowercase hex characters from convertToHex; returns null on
	 * any exception. Synchronized on the class, as md5Encrypt is.
	 */
	public static synchronized String encryptPassword(String password)
    {
        String encoded = null;
 
        try
        {
            // Get an MD5 message digest algorithm instance and update it
            // with the user's password.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(password.getBytes("UTF-8"));
 
            // Calculate the digest and get back the result as a byte array.
            byte digest[] = md5.digest();
            encoded = convertToHex(digest);
            BigInteger bi = new BigInteger(1, digest);
 
            // Convert the byte digest to a Hex string.
            String encoded2 = bi.toString(16);
        }
        catch (Exception e)
        {
        	System.out.println("encryptPassword:Exception: "+e);
        }
 
        return encoded;
    }
	
	/**
	 * Cancels one notification by id; errors are ignored.
	 */
	public static void clearNotification(Context ctx,int messageID)
	{
		try {
			NotificationManager nMgr = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			nMgr.cancel(messageID);
		} catch (Exception e) {
			
		}
	}

	/**
	 * Cancels every notification this app has posted.
	 */
	public static void clearNotification(Context ctx)
	{
		try {
			NotificationManager nMgr = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			nMgr.cancelAll();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Same computation and result as encryptPassword.
	 */
	public static synchronized String md5Encrypt(String password) {
        String encoded = null;
 
        try
        {
            // Get an MD5 message digest algorithm instance and update it
            // with the user's password.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(password.getBytes("UTF-8"));
 
            // Calculate the digest and get back the result as a byte array.
            byte digest[] = md5.digest();
            encoded = convertToHex(digest);
            BigInteger bi = new BigInteger(1, digest);
 
            // Convert the byte digest to a Hex string.
            String encoded2 = bi.toString(16);
        }
        catch (Exception e)
        {
        	System.out.println("encryptPassword:Exception: "+e);
        }
 
        return encoded;
    }
	
	/**
	 * Built as brand, "/", model.
	 */
	public static String getUserAgent() {
		return Build.BRAND + "/" + Build.MODEL;
	}
	
	/**
	 * Writes two lowercase hex digits per byte, high nibble first; the do-while runs twice per
	 * byte. For byte -1, >>> on the promoted int and & 0x0F give 15, so the output is "ff".
	 */
	private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        
        for (int i = 0; i < data.length; i++)
        {
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            
            do
            {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                // get the second half byte
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        
        return buf.toString();
    }
	
	/**
	 * Uses the device's default time zone. Month is 0-based, so 1 is added, and month and day are
	 * zero-padded: month 3 becomes "03" and day 7 becomes "07".
	 */
	public static String getTodayDate() {
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		String todayDate = c.get(Calendar.YEAR) + "-" + (month<10?"0":"") + month + "-" + (day>=10?"":"0") + day;

		return todayDate;
	}
	
	/**
	 * MD5 over default-charset bytes, as 32 uppercase hex characters; %032X keeps leading zeros.
	 * Unlike encryptPassword, it returns the input unchanged when MD5 is unavailable.
	 */
	public static String getHash(String stringVal){
		String hashStr = stringVal;
		try {
			MessageDigest md5Digest = MessageDigest.getInstance("MD5");        
			md5Digest.update(stringVal.getBytes());                     
			hashStr = String.format("%1$032X", new BigInteger(1, md5Digest.digest())); 
		} catch (NoSuchAlgorithmException e) {
		}

		return hashStr;
	}
	
	/**
	 * Parses the text as GMT+08:00 whatever the device zone is, with default-locale names. Any
	 * failure returns 0, which cannot be told apart from the epoch.
	 */
	public static long getDatetimeInMillis(String _datetime, String format) {
		long _millis = 0;
		
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
			formatter.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			
			Date date = formatter.parse(_datetime);
			
			_millis = date.getTime();

		} catch (Exception e) {
		}

		return _millis;
	}
	
	/**
	 * Formats in the device's default zone, not the GMT+08:00 used by getDatetimeInMillis; returns
	 * null when the pattern is invalid.
	 */
	public static String formatDateString(long _time, String _formatString_output) {
		String _output = null;
		
		try {
			Date date = new Date(_time);
			SimpleDateFormat formatter = new SimpleDateFormat(_formatString_output, Locale.US);
			_output = formatter.format(date);
			
		} catch (Exception e) {
		}
		
		return _output;
	}
	
	/**
	 * Re-formats between two patterns, both in US locale; any parse or pattern failure returns the
	 * input unchanged.
	 */
	public static String formatDateString(String _date, String _formatString_input, String _formatString_output) {
		String _output = _date;
		
		try {
			DateFormat formatter = new SimpleDateFormat(_formatString_output, Locale.US);
			
			DateFormat currentFormater = new SimpleDateFormat(_formatString_input, Locale.US);
			Date currentDate = currentFormater.parse(_date);
			
	        _output = formatter.format(currentDate);
		} catch (Exception e) {
		}
		
		return _output;
	}
	
	/**
	 * Raw ANDROID_ID, not hashed; "" if the lookup throws.
	 */
	public static String getDeviceId(Context context) {
		String deviceId = "";
		try {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		catch (Exception e) {
		}

        return deviceId;
	}
	
	/**
	 * Overwrites the file in the default charset. IOExceptions are ignored, so the caller cannot
	 * tell whether the write succeeded.
	 */
	public static void writeStringAsFile(Context ctx, final String fileContents, String fileName) {
		FileWriter out = null;
		try {
		    out = new FileWriter(new File(ctx.getFilesDir(), fileName));

		    out.write(fileContents);
		    out.flush();
		} catch (IOException e) {
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Lines are joined with no separators, so "a\nb" reads back as "ab". A missing file prints a
	 * stack trace and returns "".
	 */
	public static String readFileAsString(Context ctx, String fileName) {
		StringBuilder builder = new StringBuilder();
		
		BufferedReader reader = null;
		try {
		    reader = new BufferedReader(new FileReader(new File(ctx.getFilesDir(), fileName)));

		    String line;

		    while( (line = reader.readLine()) != null ) {
		        builder.append(line);
		    }

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}

		return builder.toString();

	}
	
	public static int getPixels(float dpis, float mydensity){
 
	    // Scale by the given density; a positive size never rounds down to zero
	    if(mydensity!= 0){	    	
	    	int pixels= (int) (mydensity * dpis);	   
	 
		    // Example: density 1.5 and 0.5 dp give 0.75, which is truncated to 0 and then raised
		    // to 1; a zero or negative dp value stays as computed.
		    if(pixels <= 0){
		        if(dpis > 0){
		            pixels = 1;
		        }
		    }
	    	return pixels;
	    } 
	    return (int)dpis;
 
	}
	
}
