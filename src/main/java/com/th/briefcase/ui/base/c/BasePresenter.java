/*
 * Runs network Singles on behalf of a view: subscribe and sendLastSeenStatus subscribe on the
 * App's scheduler, deliver results on the Android main thread, and add each subscription to the
 * view's CompositeDisposable. Success items reach handleResponse and errors reach handleError
 * through small consumer classes. The view, user store and context are kept in protected fields
 * for subclasses.
 */
package com.th.briefcase.ui.base.c;

import android.content.Context;
import android.util.Log;

import com.th.briefcase.App;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.utils.BriefcaseUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BasePresenter implements BaseContract.Sendable {
    protected final Context context;
    protected BaseContract.BaseView view;
    protected BaseContract.UserStore userStore;
    public BasePresenter(BaseContract.BaseView view, BaseContract.UserStore userStore, Context context) {
        this.view = view;
        this.context = context;
        this.userStore = userStore;
    }

    /**
     * Receives the success item from both subscribe and sendLastSeenStatus; the body is empty, so
     * results are dropped unless a subclass overrides it.
     */
    public <T> void handleResponse(BaseResponse<T> response) {

    }

    /**
     * Requires the application context to be an App and the view's disposables to exist; any
     * exception while building or adding the subscription is printed and not rethrown.
     */
    public <T> void subscribe(Single<BaseResponse<T>> single) {
        try {
            view.getDisposables().add(single.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(((App)context.getApplicationContext()).getScheduler())
                    .subscribe(new SuccessConsumer(this), new FailureConsumer(this)));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    //Handle errors here
    public void handleError(Throwable e) {
        // Concatenating with "" turns a null message into the text "null", so the log call always
        // gets a string.
        Log.d("Api_error", e.getLocalizedMessage()+"");
    }


    @Override
    public void sendLastSeenStatus(){
        // Gets the service from ApiClient, then calls BriefcaseUtils.setDefaultCredentials before
        // building the request; ResponseConsumer and ErrorConsumer feed the same handleResponse
        // and handleError that subscribe uses.
        try {
            RequestInterface service = ApiClient.getService();
            BriefcaseUtils.setDefaultCredentials();
            view.getDisposables().add(service.sendLastSeenStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                    .subscribe(new ResponseConsumer(this), new ErrorConsumer(this)));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
