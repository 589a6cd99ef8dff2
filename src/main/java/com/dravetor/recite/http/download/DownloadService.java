/*
 * Retrofit call that fetches any full URL and returns the body as a stream rather than buffering
 * the whole file in memory.
 */
package com.dravetor.recite.http.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @GET
    @Streaming
        //控制下载进度所用
    Observable<ResponseBody> download(@Url String uri);
}
