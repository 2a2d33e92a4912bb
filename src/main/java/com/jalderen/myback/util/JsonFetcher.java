/*
 * Posts optional form fields to a URL and parses the response body as a single JSON object,
 * returning null when any step fails. The connection, reading and parsing steps each catch and log
 * their own errors, so no exception reaches the caller.
 */
package com.jalderen.myback.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetcher {
    public static JSONObject fetchJson(String url,
	    List<NameValuePair> nameValuePairs) {
	
	JSONObject json = null;
	InputStream is = null;
	String result = "";

	try {
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost(url);
	    // With a null list the POST is sent without a body.
	    if (nameValuePairs != null)
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	    HttpResponse response = httpclient.execute(httppost);
	    HttpEntity entity = response.getEntity();
	    is = entity.getContent();
	} catch (Exception e) {
	    Log.e("log_tag", "Error in http connection " + e.toString());
	}

	// If the connection failed, is is null and this step fails as well, leaving result empty; the
	// empty string then fails to parse.
	try {
	    BufferedReader reader = new BufferedReader(
	            new InputStreamReader(is, "UTF-8"), 8);
	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    while ((line = reader.readLine()) != null) {
	        sb.append(line + "\n");
	    }
	    is.close();
	    result = sb.toString();
	} catch (Exception e) {
	    Log.e("log_tag", "Error converting result "+e.toString());
	}

	// parse json data
	try{
	    json = new JSONObject(result);
	}catch(JSONException e){
	    Log.e("log_tag", "Error parsing data "+e.toString());
	}
	return json;
    }
}
