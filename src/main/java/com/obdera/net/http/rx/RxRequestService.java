/*
 * Declares the HTTP endpoints that Retrofit turns into the Rx service proxy. Each endpoint takes a
 * full or relative URL, which Retrofit resolves against the base URL. Text responses arrive as
 * Observable<String> through the scalars converter, head returns a plain Call, and downloads
 * return streamed response bodies.
 */
package com.obdera.net.http.rx;

import io.reactivex.Observable;

import java.util.List;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RxRequestService {

    /**
     * Map entries are appended to the URL as query parameters.
     */
    @GET
    Observable<String> get(
            @Url String url,
            @QueryMap WeakHashMap<String, Object> params
    );

    @FormUrlEncoded
    @POST
    Observable<String> post(
            @Url String url,
            @FieldMap WeakHashMap<String, Object> params
    );

    /**
     * The body is sent unchanged with its own content type, such as the JSON type set by the
     * builder's raw method.
     */
    @PUT
    Observable<String> putRaw(
            @Url String url,
            @Body RequestBody body
    );

    @POST
    Observable<String> postRaw(
            @Url String url,
            @Body RequestBody body
    );

    @FormUrlEncoded
    @PUT
    Observable<String> put(
            @Url String url,
            @FieldMap WeakHashMap<String, Object> params
    );

    @DELETE
    Observable<String> delete(
            @Url String url,
            @QueryMap WeakHashMap<String, Object> params
    );

    /**
     * HEAD responses carry no body, which is why the result type is Call<Void>.
     */
    @HEAD
    Call<Void> head(
            @Url String url,
            @HeaderMap WeakHashMap<String, Object> headers,
            @QueryMap WeakHashMap<String, Object> params
    );

    //单文件上传
    @Multipart
    @POST
    Observable<String> upload(
            @Url String url,
            @Part MultipartBody.Part file
    );

    //多文件上传
    @Multipart
    @POST
    Observable<String> uploadMap(
            @Url String url,
            @Part List<MultipartBody.Part> file
    );

    @Streaming
    @GET
    Observable<ResponseBody> download(
            @Url String url,
            @QueryMap WeakHashMap<String, Object> params
    );

    /**
     * The same streamed download, with extra request headers taken from the map.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(
            @Url String url,
            @HeaderMap WeakHashMap<String, Object> headers,
            @QueryMap WeakHashMap<String, Object> params
    );

}
