/*
 * Sends HTTP requests through one lazily created AsyncHttpClient that runs on its own bounded
 * thread pool. POST and GET calls send RequestParams and expect JSON. The library's success and
 * failure events are mapped onto ResponseCallBack calls. The downloads deliver either the whole
 * body as bytes or a file written to disk. The redirect setting lives on the shared client, so
 * each call that sets it changes it for every later request, and cancel stops everything in
 * flight.
 */
package com.talmeno.http;

import cz.msebera.android.httpclient.Header;

import com.talmeno.utils.TKLog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelp {

	/**
	 * volatile lets the unlocked read in getInstance see a fully constructed object.
	 */
	private static volatile HttpHelp instance;
	/**
	 * A single client serves every request, so parameters set on it and cancel affect all callers.
	 */
	private AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * The pool grows past 2 threads only once 64 tasks are queued. With 20 threads busy and 64
	 * queued, a new request evicts the oldest queued one, and that request's callback never runs.
	 */
	private HttpHelp() {
		//线程池：核心线程2个，最多20个，等待队列64，队列满时丢弃最旧的等待任务
		client.setThreadPool(new ThreadPoolExecutor(2, 20, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(64), new ThreadPoolExecutor.DiscardOldestPolicy()));
		// This check runs after the pool is built, and constructing a second object while one
		// exists throws a RuntimeException.
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	public static HttpHelp getInstance() {
		if (instance == null) {
			// The second null check, made under the lock, ensures that two threads passing the
			// first check still create just one instance.
			synchronized (HttpHelp.class) {
				if (instance == null) {
					instance = new HttpHelp();
				}
			}
		}
		return instance;
	}

	public void post(String url, final ResponseCallBack back) {
		post(url, new RequestParams(), back);
	}

	public void post(String url, RequestParams params, final ResponseCallBack back) {
		TKLog.d("goyw", "url:" + url);
		TKLog.d("goyw", "params:" + params.toString());
        // This disables circular redirects for this and all later requests until postRedirects or
        // downLoad sets it to true again. onGet and downLoadFile inherit whichever value was set
        // last.
        client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects",false);
		sendPost(url, params, back);
	}

    public void postRedirects(String url, RequestParams params, final ResponseCallBack back){
        client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects",true);
        sendPost(url,params,back);
    }

    public void downLoad(String url, final String[] contentTypes, final DownLoadCallBack downLoadCallBack){
		client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects",true);
        // Bodies whose Content-Type is not among contentTypes arrive through onFailure rather than
        // onSuccess.
        client.get(url, new BinaryHttpResponseHandler(contentTypes) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				if(downLoadCallBack!=null){
					downLoadCallBack.onSuccess(statusCode, binaryData);
				}
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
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

	/**
	 * The body is written into file. Unlike downLoad, this method leaves the redirect setting as
	 * the previous call set it.
	 */
	public void downLoadFile(String url, File file, final DownLoadFileCallBack downLoadFileCallBack){
		client.get(url, new FileAsyncHttpResponseHandler(file) {

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, File file) {
				if(downLoadFileCallBack!=null){
					downLoadFileCallBack.onFailure(statusCode, file, throwable);
				}
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1,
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

	/**
	 * Both post variants use this method. Every callback is null-checked, so passing a null
	 * callback just discards the result.
	 */
	private void sendPost(String url, RequestParams params, final ResponseCallBack callBack) {

		client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (callBack != null) {
					callBack.success(statusCode, response);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if (callBack != null) {
					callBack.failure(statusCode,throwable,errorResponse);
				}
			}

			// This is reached when the body could not be read as a JSON object. The text is parsed
			// once more; if that also fails, as with an HTML error page, failure gets an empty
			// JSONObject instead of a parse exception.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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

	/**
	 * This has the same callback mapping as sendPost, with params sent as the GET query.
	 */
	public void onGet(String url, RequestParams params, final ResponseCallBack callBack) {
		client.get(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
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
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, JSONObject errorResponse) {
				if(callBack!=null){
					callBack.failure(statusCode, throwable, errorResponse);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				if(callBack!=null){
					callBack.success(statusCode, response);
				}
			}
		});
	}

	/**
	 * This has the same mapping as the parameterised onGet, but sends no query parameters.
	 */
	public void onGet(String url, final ResponseCallBack callBack) {
		client.get(url,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
				if(callBack!=null){
					callBack.success(i, jsonObject);
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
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
			public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
				if(callBack!=null){
					callBack.failure(i,throwable,jsonObject);
				}
			}
		});
	}
	/**
	 * Passing true also interrupts requests already running, for every caller sharing the
	 * singleton client.
	 */
	public void cancel() {
		client.cancelAllRequests(true);
	}
}
