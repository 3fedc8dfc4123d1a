package com.velneria.connection;

import app.config.ApiHosts;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class ConnectionMgr {

	 /**
	  * Default auth flag for the one-argument wgetData; it is copied from Const.ENABLED_LOGGING.
	  */
	 static final boolean REQUIREAUTH;
	 /**
	  * Keys are looked up by the bare host text that getURLwithToken extracts, without scheme or
	  * path, so a port written in the URL becomes part of the lookup key.
	  */
	 static Map<String, String> SECRETKEY;
		
		static
		{
			REQUIREAUTH = Const.ENABLED_LOGGING;
			SECRETKEY = new HashMap<String, String>();
			SECRETKEY.put("mobile-ss.valnedor.com.sg", "YOUR_SECRET_KEY_1");
			SECRETKEY.put("berita.valnedor.sg", "YOUR_SECRET_KEY_2");
		}
	
	/**
	 * Only the status code is logged. The body is consumed and discarded before the connection
	 * manager is shut down. The END line is logged only when no exception was thrown.
	 */
	public static void wget(String url) throws Exception 
	{
		url = ApiHosts.url(url);
		AppLog.log("wget:START:" + url);
		try {
			AbstractHttpClient httpClient = new MyHttpClient(ApplicationEx.getAppContext());
			AppLog.log("wget:url:" + url);
			HttpGet hg = new HttpGet(url);
			HttpResponse response = httpClient.execute(hg);
			AppLog.log("wget:url:" + url + ", responsecode:" + response.getStatusLine().getStatusCode());
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				entity.consumeContent();
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Throwable e) {
			throw e;
		}
		
		AppLog.log("wget:END:" + url);
	}
	
	
	/**
	 * Returns the whole body of a GET response. When the URL is signed, url is replaced, so the
	 * END log shows the signed form.
	 */
	public static String wgetData(String url, boolean requireAuth) throws Exception 
	{
		url = ApiHosts.url(url);
		AppLog.log("wgetData:START:" + url);
		String resultData = "";
		InputStream resultStream = null;
		try {
			AbstractHttpClient httpClient = new MyHttpClient(ApplicationEx.getAppContext());
			HttpGet hg;
			
			if (requireAuth) {
				if (url.startsWith("http://beta.")) {
					AppLog.log("BasicAuthentication:" + url);
					UsernamePasswordCredentials creds = new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD");
					hg = new HttpGet(url);
					hg.addHeader(BasicScheme.authenticate(creds, HTTP.UTF_8, false));
				} else {
					url = getURLwithToken(url);
					AppLog.log("wgetData:getURLwithToken:" + url);
					hg = new HttpGet(url);
				}
			} else {
				hg = new HttpGet(url);
			}

	        HttpResponse response = httpClient.execute(hg);
			
			HttpEntity entity = response.getEntity();
			resultStream = entity.getContent();
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] byteBuffer = new byte[300];
			int byteRead;
			// Reads in 300-byte chunks until read returns -1; toString then decodes the bytes with
			// the platform default charset.
			while ( (byteRead = resultStream.read(byteBuffer)) != -1) {
				baos.write(byteBuffer, 0, byteRead);
			}
			resultData = baos.toString();

		} finally {
			// Closing happens even when reading fails, and a failure while closing is ignored, so
			// it does not replace the original exception.
			if (resultStream != null) {
				try {
					resultStream.close();
				} catch (Exception e) {
				}
			}
		}
		
		AppLog.log("wgetData:END:" + url);
		return resultData;
	}

	/**
	 * Unlike the one-argument wgetData, which uses REQUIREAUTH, this overload always asks for
	 * authentication.
	 */
	public static String postData(String url, List<NameValuePair> formparams) throws Exception {
		return postData(url, formparams, true);
	}
	
	/**
	 * Same flow as wgetData, but it sends a POST on a DefaultHttpClient instead of MyHttpClient;
	 * signing covers only the URL, not the form body.
	 */
	public static String postData(String url, List<NameValuePair> formparams, boolean requireAuth) throws Exception {
		url = ApiHosts.url(url);
		AppLog.log("postData:START:" + url);
		String resultData = "";
		InputStream resultStream = null;
		try {
			AbstractHttpClient httpClient = new DefaultHttpClient();
			HttpPost hg;
			
			if (requireAuth) {
				if (url.startsWith("http://beta.")) {
					AppLog.log("BasicAuthentication:" + url);
					UsernamePasswordCredentials creds = new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD");
					hg = new HttpPost(url);
					hg.addHeader(BasicScheme.authenticate(creds, HTTP.UTF_8, false));
				} else {
					url = getURLwithToken(url);
					AppLog.log("wgetData:getURLwithToken:" + url);
					hg = new HttpPost(url);
				}
			} else {
				hg = new HttpPost(url);
			}

			// A null list sends the POST with no body.
			if (formparams != null) {
		        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams);
		        hg.setEntity(entity);
			}
			
	        HttpResponse response = httpClient.execute(hg);
			
			HttpEntity entity = response.getEntity();
			resultStream = entity.getContent();
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] byteBuffer = new byte[300];
			int byteRead;
			while ( (byteRead = resultStream.read(byteBuffer)) != -1) {
				baos.write(byteBuffer, 0, byteRead);
			}

			resultData = baos.toString();

		} finally {
			if (resultStream != null) {
				try {
					resultStream.close();
				} catch (Exception e) {
				}
			}
		}

		AppLog.log("wgetData:END:" + url);
		return resultData;
	}
	
	public static String wgetData(String url) throws Exception
	{
		return wgetData(url, ConnectionMgr.REQUIREAUTH);
	}
	
	private static String getURLwithToken(String url) 
	{
		int paramIndex = url.indexOf("?");
		String query = "";
		
		try {
			if (paramIndex > 0) {
				query = url.substring(paramIndex+1);
				url = url.substring(0, paramIndex);
			} 
		} catch (Exception e) {
			
		}
		
		int slashIndex = url.indexOf("//");
		if (slashIndex > 0) {
			url = url.substring(2+slashIndex);
		}
		
		slashIndex = url.indexOf("/");
		String dest = url;
		if (slashIndex > 0) {
			dest = url.substring(slashIndex);
			url = url.substring(0, slashIndex);;
		}
		
		String host = "http://" + url;
		String urlWithToken = host + URLGenerate_starhub(url, dest, query);

		return urlWithToken;
	}


	
	 /**
	  * Builds the text to sign: dest, then the stime/etime window formatted as yyyyMMddHHmmss in
	  * UTC, then the original query. A host missing from SECRETKEY gives a null key; the resulting
	  * failure reaches makeUrlWithToken, which returns the path with its window but no token.
	  */
	 private static String URLGenerate_starhub(String host, String dest, String query)
	    {
	        AppLog.log("wgetData:URLGenerate_starhub:" + host + ":" + dest);
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	        
		    // valid from one hour ago until two hours from now
		    Calendar calendar_plus = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		    calendar_plus.add(Calendar.HOUR_OF_DAY, -1);
	        String stimeStr = sdf.format(calendar_plus.getTime());
	        
	        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	        calendar.add(Calendar.HOUR_OF_DAY, 2);
	        String etimeStr = sdf.format(calendar.getTime());
	        
			dest += "?stime=" + stimeStr + "&etime=" + etimeStr;
			if (query!=null && !query.equals("")) {
				dest += "&" + query;
			}
	        String urlWithToken = makeUrlWithToken(dest, SECRETKEY.get(host));
	        return urlWithToken;
	    }
	    
	    
	    /**
	     * The token hex follows "encoded=0" directly with no separator. Any exception yields the url unsigned.
	     */
	    private static String makeUrlWithToken(String url, String aKey)
	    {
	        String urlWithToken = "";

	        try
	        {
	            String stringToHash = url;
	            // On the signing path dest always contains "?" because stime was added, so this
	            // branch is taken. The MAC covers the URL as it was before "&encoded=0" was
	            // appended.
	            if (url.contains("?"))
	            {
	                urlWithToken = String.format("%sencoded=0%s", url + "&", generateToken(stringToHash, aKey));
	            }
	            else 
	            {
	                urlWithToken = String.format("%sencoded=0%s", url + "?", generateToken(stringToHash, aKey));
	            }                
	        }
	        catch (Exception ex)
	        {
	            urlWithToken = url;
	        }

	        return urlWithToken;
	    }
	
	/**
	 * Returns 20 lowercase hex characters, two for each of the first 10 MAC bytes; key and message
	 * become bytes in the platform default charset. InvalidKeyException gives an empty token, and
	 * other runtime failures propagate.
	 */
	private static String generateToken(String stringToHash, String aKey)
            throws NoSuchAlgorithmException {
    	String sha2HMAC = "";
    	try {
			Mac sha256_HMAC = Mac.getInstance("HmacSHA1");
			SecretKeySpec secret_key = new SecretKeySpec(aKey.getBytes(), "HmacSHA1");
			sha256_HMAC.init(secret_key);

			byte[] asBytes = sha256_HMAC.doFinal(stringToHash.getBytes());
			String asString = new String(asBytes);

			// token is the hex form of the first 10 bytes of the MAC
			StringBuilder sb = new StringBuilder();
		    for (int i=0;i<10;i++){
		        // %02x treats a byte as unsigned, so -1 becomes "ff" and 5 becomes "05".
		        sb.append(String.format("%02x", asBytes[i]));
		    }
	    	
    		sha2HMAC = sb.toString();
		} catch (InvalidKeyException e2) {
		}
    	
    	return sha2HMAC;
    }


}
