package com.th.briefcase.io;

import android.text.TextUtils;

import com.th.briefcase.utils.ConnectivityReceiver;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        cacheBuilder.maxAge(0, TimeUnit.SECONDS);
        cacheBuilder.maxStale(7, TimeUnit.DAYS);
        CacheControl cacheControl = cacheBuilder.build();

        Request request = chain.request();
        // Minutes; stays 0 for any path not given a value below, which yields max-age=0.
        int expireTime = 0;

        try {
            HttpUrl httpUrl = request.url();
            // Strips the base URL so the checks match on the path alone; any exception in this
            // block leaves expireTime as set so far.
            String url = httpUrl.toString().replace(ApiClient.BASE_URL, "");
            if (url.contains("articles/getArticles")) {
                if (!TextUtils.equals(httpUrl.queryParameterName(0), "date")) {
                    if (TextUtils.equals(httpUrl.queryParameterName(0), "id")) {
                    }
                }
            } else if (url.contains("folio/getFolio")) {
            } else if (url.contains("equip/getEquip")) {
            } else if (url.contains("plot/getPlotData")) {
            } else if (url.contains("plot/getCitiesList")) {
                // 60 * 24 * 7 = 10,080 minutes, one week.
                expireTime = 60 * 24 * 7;
            } else if (url.contains("subscriptionPlan/all")) {
                // 60 minutes, one hour.
                expireTime = 60;
            } else if (url.contains("extraData/getTerms") || url.contains("extraData/getPrivacyPolicy") || url.contains("extraData/getABoutUs")) {
                expireTime = 60 * 24 * 7;
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        if (ConnectivityReceiver.isNetworkAvailable()) {
            request = request.newBuilder().cacheControl(cacheControl).build();
        }
        Response originalResponse = chain.proceed(request);
        if (ConnectivityReceiver.isNetworkAvailable()) {
            // expireTime is in minutes, so multiplying by 60 gives seconds, e.g. 60 becomes
            // max-age=3600.
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + expireTime * 60)
                    .build();
        } else {
            // 60 * 60 * 24 * 7 = 604,800 seconds, seven days.
            int maxStale = 60 * 60 * 24 * 7;
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
        originalResponse = originalResponse.newBuilder()
                .header("Pragma", "")
                .build();
        return originalResponse;
    }
}
