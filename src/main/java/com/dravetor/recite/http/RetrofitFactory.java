/*
 * Lazily builds one shared API client, and lets it be dropped so that the next call builds a new
 * one. Both methods lock on the class, so two threads never build two clients at once.
 */
package com.dravetor.recite.http;

import com.dravetor.recite.base.LNApplication;
import com.dravetor.recite.helper.UserHelper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the LNApiService once, on LNUrls.getBaseUrl(). Every request carries the stored token
 * in the "token" header, read when the request is sent.
 */
public class RetrofitFactory {

    private static LNApiService apiService;

    public static synchronized LNApiService API() {
        if (apiService == null) {
            // The interceptor reads the token on each request, so logging in or out needs no
            // rebuild.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", UserHelper.getToken(LNApplication.getInstance()))
                            .build()))
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(LNUrls.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(LNApiService.class);
        }
        return apiService;
    }

    /**
     * The next API() call rebuilds the client on whatever LNUrls.getBaseUrl() returns at that
     * time.
     */
    public static synchronized void resetRetrofit() {
        apiService = null;
    }
}
