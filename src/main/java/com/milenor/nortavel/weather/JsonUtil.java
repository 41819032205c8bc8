/*
 * Fetches a URL with HTTP GET on a background thread, keeps the body text and its parsed
 * JSONObject, and sends message 0 to the caller's Handler once both are set. The caller then reads
 * single fields through getParseData or the raw text through getResult, and setJsonObject lets a
 * caller substitute an already parsed object. Reads are meant to follow message 0, since the fetch
 * thread writes these fields.
 */
package com.milenor.nortavel.weather;

import android.os.Handler;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

public class JsonUtil{
	//解析
	private JSONObject mJsonObject = null;
	//保存返回结果
	private String result = null;
	//与之关联的Handler对象
	private Handler mHandler = null;

	/**
	 * Constructor
	 * @param mHandler
	 */
	public JsonUtil(Handler mHandler){
		this.mHandler = mHandler;
	}

	/**
	 * Conn server for result
	 * @param url
	 *
	 */
	public void connServerForResult(final String url){
		//连接服务器,或取string类型结果
		new Thread(){
			public void run() {
				HttpGet httpRequest = new HttpGet(url);
				HttpClient httpClient = new DefaultHttpClient();
				try{

					HttpResponse httpResponse = httpClient.execute(httpRequest);

					// Only status 200 is handled; any other status sends no message and leaves
					// result as it was.
					if(httpResponse.getStatusLine().getStatusCode() == 200){
						result = EntityUtils.toString(httpResponse.getEntity());

						if(result != null){
							MyLog.e("weather_result",result);
							// A body that is not a JSON object throws JSONException, which nulls
							// result and sends no message, so the handler hears nothing on
							// failure.
							mJsonObject = new JSONObject(result);
							mHandler.sendEmptyMessage(0);//通知UI线程
						}
					}
				}catch (ClientProtocolException e) {
					e.printStackTrace();
					result = null;
					}catch (IOException e) {
						e.printStackTrace();
						result = null;
					}catch (JSONException e) {
						e.printStackTrace();
						result = null;
					}finally {
						// Runs on every path, success or exception, releasing the client's
						// connections.
						httpClient.getConnectionManager().shutdown();
					}
					super.run();
			}
		}.start();
	}

	/**
	 * Set mJsonObject
	 * @param mJsonObject
	 */
	public void setJsonObject(JSONObject mJsonObject){
		this.mJsonObject = mJsonObject;
	}

	/**
	 * 	获取指定字段的值
	 * @param key
	 * @return
	 */
	public String getParseData(String key){
		// Returns null when nothing has been parsed yet, or when the key is missing and getString
		// throws.
		if(mJsonObject != null){
			try{
				return mJsonObject.getString(key);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Get result
	 * @return result
	 */
	public String getResult(){
		return result;
	}
}
