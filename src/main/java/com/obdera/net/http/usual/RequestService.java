/*
 * Retrofit turns each method into an HTTP call on the full or relative URL passed with that call.
 * Every method except download reads the body as a String.
 */
package com.obdera.net.http.usual;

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
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RequestService {

    /**
     * params become query parameters here, as they do in delete.
     */
    @GET
    Call<String> get(
            @Url String url,
            @QueryMap WeakHashMap<String, Object> params
    );

    /**
     * Sends params as form fields; put does the same with PUT.
     */
    @FormUrlEncoded
    @POST
    Call<String> post(
            @Url String url,
            @FieldMap WeakHashMap<String, Object> params
    );

    /**
     * Sends a prebuilt body unchanged; putRaw is its PUT twin.
     */
    @POST
    Call<String> postRaw(
            @Url String url,
            @Body RequestBody body
    );

    @FormUrlEncoded
    @PUT
    Call<String> put(
            @Url String url,
            @FieldMap WeakHashMap<String, Object> params
    );

    @PUT
    Call<String> putRaw(
            @Url String url,
            @Body RequestBody body
    );

    @DELETE
    Call<String> delete(
            @Url String url,
            @QueryMap WeakHashMap<String, Object> params
    );

    //单文件上传
    @Multipart
    @POST
    Call<String> upload(
            @Url String url,
            @Part MultipartBody.Part file
    );

    @Streaming
    @GET
    Call<ResponseBody> download(
            @Url String url,
            @QueryMap WeakHashMap<String, Object> params
    );
}
