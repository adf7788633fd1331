package com.talmeno.http;

import c.a.a.a.e_2;

import com.talmeno.utils.TKLog;
import com.d.a.a.g_2;
import com.d.a.a.h;
import com.d.a.a.j;
import com.d.a.a.s;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton around one shared client, so every caller shares one thread pool and one redirect
 * setting.
 */
public class HttpHelp {

	/**
	 * Volatile so that the unlocked check in getInstance never sees a partly built instance.
	 */
	private static volatile HttpHelp instance;
	private com.d.a.a.a_2 client = new com.d.a.a.a_2();

	private HttpHelp() {
		//线程池：核心线程2个，最多20个，等待队列64，队列满时丢弃最旧的等待任务
		client.a(new ThreadPoolExecutor(2, 20, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(64), new ThreadPoolExecutor.DiscardOldestPolicy()));
		// Constructing a second time fails, even by a path other than getInstance.
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists yet.
	 */
	public static HttpHelp getInstance() {
		if (instance == null) {
			synchronized (HttpHelp.class) {
				if (instance == null) {
					instance = new HttpHelp();
				}
			}
		}
		return instance;
	}

	/**
	 * Posts with an empty parameter set.
	 */
	public void post(String url, final ResponseCallBack back) {
		post(url, new s(), back);
	}

	public void post(String url, s params, final ResponseCallBack back) {
		TKLog.d("goyw", "url:" + url);
		TKLog.d("goyw", "params:" + params.toString());
        // The setting lives on the shared client, so it stays in force for later requests until
        // another method changes it.
        client.a().a().setParameter("http.protocol.allow-circular-redirects",false);
		sendPost(url, params, back);
	}

    public void postRedirects(String url, s params, final ResponseCallBack back){
        // Same shared setting as in post, but turned on, and it stays on for later requests.
        client.a().a().setParameter("http.protocol.allow-circular-redirects",true);
        sendPost(url,params,back);
    }

    public void downLoad(String url, final String[] contentTypes, final DownLoadCallBack downLoadCallBack){
		// Turns on the shared redirect setting. downLoadFile and onGet leave it as the last call
		// set it.
		client.a().a().setParameter("http.protocol.allow-circular-redirects",true);
        client.a(url, new g_2(contentTypes) {
            @Override
            public void onSuccess(int statusCode, e_2[] headers, byte[] binaryData) {
				if(downLoadCallBack!=null){
					downLoadCallBack.onSuccess(statusCode, binaryData);
				}
            }

            @Override
            public void onFailure(int statusCode, e_2[] headers, byte[] binaryData, Throwable error) {
				if(downLoadCallBack!=null){
					downLoadCallBack.onFailure(statusCode, binaryData, error);
				}
            }

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				super.onProgress(bytesWritten, totalSize);
				if(downLoadCallBack!=null){
					downLoadCallBack.onProgress(bytesWritten, totalSize);
				}
			}
		});

    }

	public void downLoadFile(String url, File file, final DownLoadFileCallBack downLoadFileCallBack){
		client.a(url, new h(file) {

			@Override
			public void onFailure(int statusCode, e_2[] headers,
								  Throwable throwable, File file) {
				if(downLoadFileCallBack!=null){
					downLoadFileCallBack.onFailure(statusCode, file, throwable);
				}
			}

			@Override
			public void onSuccess(int arg0, e_2[] arg1,
								  File file) {

				if(downLoadFileCallBack!=null){
					downLoadFileCallBack.onSuccess(arg0, file);
				}
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				super.onProgress(bytesWritten, totalSize);
				if(downLoadFileCallBack!=null){
					downLoadFileCallBack.onProgress(bytesWritten, totalSize);
				}
			}
		});
	}

	private void sendPost(String url, s params, final ResponseCallBack callBack) {

		client.b(url, params, new j() {
			@Override
			public void onSuccess(int statusCode, e_2[] headers, JSONObject response) {
				// Every callback is null-checked, so a null callback just sends the request and
				// ignores the result.
				if (callBack != null) {
					callBack.success(statusCode, response);
				}
			}

			@Override
			public void onFailure(int statusCode, e_2[] headers, Throwable throwable, JSONObject errorResponse) {
				if (callBack != null) {
					callBack.failure(statusCode,throwable,errorResponse);
				}
			}

			@Override
			public void onFailure(int statusCode, e_2[] headers, String responseString, Throwable throwable) {
				// A body that is not valid JSON reaches the callback as an empty JSONObject, not
				// null.
				super.onFailure(statusCode, headers, responseString, throwable);
				if(callBack!=null){
					try {
						JSONObject jsonObject = new JSONObject(responseString);
						callBack.failure(statusCode, throwable, jsonObject);
					} catch (JSONException e) {
						callBack.failure(statusCode, throwable, new JSONObject());
					}
				}
			}
		});
	}

	public void onGet(String url, s params, final ResponseCallBack callBack) {
		client.a(url, params, new j() {

			@Override
			public void onFailure(int statusCode, e_2[] headers,
								  String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if(callBack!=null){
					try {
						JSONObject jsonObject = new JSONObject(responseString);
						callBack.failure(statusCode, throwable, jsonObject);
					} catch (JSONException e) {
						callBack.failure(statusCode, throwable, new JSONObject());
					}
				}
			}

			@Override
			public void onFailure(int statusCode, e_2[] headers,
								  Throwable throwable, JSONObject errorResponse) {
				if(callBack!=null){
					callBack.failure(statusCode, throwable, errorResponse);
				}
			}

			@Override
			public void onSuccess(int statusCode, e_2[] headers,
								  JSONObject response) {
				if(callBack!=null){
					callBack.success(statusCode, response);
				}
			}
		});
	}

	/**
	 * Same JSON handling as the overload with params, but sent without them.
	 */
	public void onGet(String url, final ResponseCallBack callBack) {
		client.a(url,new j(){
			@Override
			public void onSuccess(int i, e_2[] headers, JSONObject jsonObject) {
				if(callBack!=null){
					callBack.success(i, jsonObject);
				}
			}

			@Override
			public void onFailure(int i, e_2[] headers, String s, Throwable throwable) {
				super.onFailure(i, headers, s, throwable);
				if(callBack!=null){
					try {
						JSONObject jsonObject = new JSONObject(s);
						callBack.failure(i, throwable, jsonObject);
					} catch (JSONException e) {
						callBack.failure(i, throwable, new JSONObject());
					}
				}
			}

			@Override
			public void onFailure(int i, e_2[] headers, Throwable throwable, JSONObject jsonObject) {
				if(callBack!=null){
					callBack.failure(i,throwable,jsonObject);
				}
			}
		});
	}
	public void cancel() {
		client.a(true);
	}
}
