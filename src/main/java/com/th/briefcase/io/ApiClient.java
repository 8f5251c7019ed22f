/*
 * Builds the single Retrofit service for API calls once, when the class is first loaded, and
 * exposes it through getService. The base URL comes from a system property with a fixed fallback,
 * JSON goes through Gson, and results are adapted to RxJava 2 types. Loading the class needs
 * App.getInstance() to be ready, since the static block reads the app's flags and cache directory.
 */
package com.th.briefcase.io;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import android.content.pm.ApplicationInfo;

import com.th.briefcase.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String BASE_URL = System.getProperty("briefcase.baseUrl", "https://api.example/wp-json/");

    private static RequestInterface service;

    public static RequestInterface getService() {
        return service;
    }

    static {
        buildService();
    }

    private static void buildService() {

        // Only fields marked @Expose are read or written by this Gson.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        boolean debuggable = (App.getInstance().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        File httpCacheDirectory = new File(App.getInstance().getCacheDir(), "http");
        // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk response cache in the http folder of the
        // app cache directory.
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        // Application interceptors run in the order added, so the logger sees each request before
        // AuthInterceptor adds its headers; CacheInterceptor runs at the network level and
        // rewrites server responses before they reach the cache.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .addInterceptor(new AuthInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(cache)
                .build();

        // Converter factories are tried in the order added, so the Expose-only Gson is consulted
        // first for bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(RequestInterface.class);
    }
}
