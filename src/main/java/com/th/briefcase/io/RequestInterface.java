/*
 * Declares the REST endpoints, relative to ApiClient's base URL, that Retrofit turns into calls
 * returning RxJava Single values of BaseResponse. CacheInterceptor matches these same paths to
 * pick a cache lifetime, so renaming a path changes its caching. Every POST and a few GETs carry a
 * fixed no-cache Cache-Control header, while several reads take the Cache-Control value from the
 * caller. The overloads on one path differ only in the query parameters they send.
 */
package com.th.briefcase.io;

import com.th.briefcase.io.input.PayTmPayload;
import com.th.briefcase.io.input.PayTmTransaction;
import com.th.briefcase.io.input.PollAnswerInput;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.io.input.UpdateDetailsInput;
import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.article.dto.cities.CityResponse;
import com.th.briefcase.ui.article.dto.equip.EquipResponse;
import com.th.briefcase.ui.article.dto.plot.PlotResponse;
import com.th.briefcase.ui.article.dto.poll.PollAnswerResponse;
import com.th.briefcase.ui.article.dto.poll.PollQuestionResponse;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.ui.icici.model.ICICICModel;
import com.th.briefcase.ui.icici.model.ICICIPayload;
import com.th.briefcase.ui.login.dto.ProvidersResponse;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.paytm.Transaction;
import com.th.briefcase.ui.subscription.model.GooglePurchaseUpdate;
import com.th.briefcase.ui.subscription.model.UserPlan;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RequestInterface {

    @Headers("Cache-Control: no-cache")
    @POST("users/signup")
    Single<BaseResponse<User>> signUp(@Body SignUpInput input);

    /**
     * Shares its path with getArticleDetails; the two differ in sending date or id as the query,
     * and CacheInterceptor gives neither a lifetime, so online replies get max-age=0.
     */
    @GET("articles/getArticles")
    Single<BaseResponse<HomeResponse>> getHomeData(@Header("Cache-Control") String cache, @Query("date") String date);

    @GET("articles/getArticles")
    Single<BaseResponse<ArticleDetailsResponse>> getArticleDetails(@Header("Cache-Control") String cache, @Query("id") String id);

    @GET("users/getProviders")
    @Headers("Cache-Control: no-cache")
    Single<BaseResponse<ProvidersResponse>> getProviders(@Query("email") String email);

    /**
     * isLoggingIn is sent as true or false in the query; the no-argument overload below leaves it
     * out.
     */
    @GET("users/getUser")
    @Headers("Cache-Control: no-cache")
    Single<BaseResponse<User>> getUser(@Query("isLoggingIn")boolean loggingIn);

    @GET("users/getUser")
    @Headers("Cache-Control: no-cache")
    Single<BaseResponse<User>> getUser();

    /**
     * The payload type is not given, so callers get no typed response.
     */
    @GET("users/updateUserLastSeen")
    Single<BaseResponse> sendLastSeenStatus();

    /**
     * CacheInterceptor sets no lifetime for this path, so an online reply is stamped max-age=0.
     */
    @GET("equip/getEquip")
    Single<BaseResponse<EquipResponse>> getEquip(@Header("Cache-Control") String cache, @Query("date") String date);

    /**
     * Returns the same response type as article details, under a different path that also gets
     * max-age=0 when online.
     */
    @GET("folio/getFolio")
    Single<BaseResponse<ArticleDetailsResponse>> getFolioData(@Header("Cache-Control") String cache, @Query("date") String date);

    /**
     * Sends four query values; the plot path, like equip and folio, is left at a zero cache
     * lifetime.
     */
    @GET("plot/getPlotData")
    Single<BaseResponse<PlotResponse>> getPlot(@Query("city") String city, @Query("country") String country, @Query("date") String date, @Query("closest_city") String closest_city);
    /**
     * Given a one-week lifetime (10,080 minutes) by CacheInterceptor when online.
     */
    @GET("plot/getCitiesList")
    Single<BaseResponse<ArrayList<CityResponse>>> getCities();

    @Headers("Cache-Control: no-cache")
    @POST("poll/getpollAnswer")
    Single<BaseResponse<ArrayList<PollAnswerResponse>>> getPollAnswer(@Body PollAnswerInput input);

    /**
     * No lifetime is matched for the poll path, so online replies get max-age=0.
     */
    @GET("poll/getpollQuestion")
    Single<BaseResponse<PollQuestionResponse>> getPollQuestion(@Query("date") String date);

    @Headers("Cache-Control: no-cache")
    @POST("users/update")
    Single<BaseResponse<User>> updateDetails(@Body UpdateDetailsInput input);

    /**
     * All three extraData paths get a one-week lifetime, and each payload is a single string.
     */
    @GET("extraData/getTerms")
    Single<BaseResponse<String>> getTerms();

    @GET("extraData/getPrivacyPolicy")
    Single<BaseResponse<String>> getPolicy();

    @GET("extraData/getABoutUs")
    Single<BaseResponse<String>> getAboutUs();

    /**
     * The payload is left as Object, so its shape is whatever Gson builds from the JSON.
     */
    @GET("appVersion/getAppVersion")
    @Headers("Cache-Control: no-cache")
    Single<BaseResponse<Object>> getAppVersionDetails();

    /**
     * subscriptionPlan/all gets a one-hour lifetime; this overload adds the logged-in email as a
     * query, which the one below leaves out.
     */
    @GET("subscriptionPlan/all")
    Single<BaseResponse<ArrayList<UserPlan>>> getUserPlans(@Header("Cache-Control") String cache, @Query("loggedInEmail") String email);

    @GET("subscriptionPlan/all")
    Single<BaseResponse<ArrayList<UserPlan>>> getUserPlans(@Header("Cache-Control") String cache);

    /**
     * Payment calls send no-cache so their replies are not reused from the cache.
     */
    @Headers("Cache-Control: no-cache")
    @POST("payment/iciciMakePayment")
    Single<BaseResponse<ICICICModel>> makeICICIPayment(@Body ICICIPayload iciciPayment);

    @Headers("Cache-Control: no-cache")
    @POST("payment/verifyPaytmTransaction")
    Single<BaseResponse<Transaction>> verifyChecksum(@Body PayTmTransaction paytmFAnswer);

    @Headers("Cache-Control: no-cache")
    @POST("payment/googlePlayStorePurchase")
    Single<BaseResponse<GooglePurchaseUpdate>> updateGooglePlayPurchase(@Body PurchaseInput purchaseInput);

    /**
     * The checksum payload is left as Object, like the app version reply.
     */
    @Headers("Cache-Control: no-cache")
    @POST("payment/getPaytmChecksum")
    Single<BaseResponse<Object>> getPayTmPayload(@Body PayTmPayload paytmPayload);
}
