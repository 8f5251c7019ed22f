/*
 * RxJava success callback for CurrentDateDataLoadService: it casts each emitted item to
 * BaseResponse and hands it to onResponse, which caches the home feed and stops the service.
 */
package com.th.briefcase.service;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class CurrentDateResponseConsumer implements Consumer {

    private final CurrentDateDataLoadService service;

    CurrentDateResponseConsumer(CurrentDateDataLoadService service) {
        this.service = service;
    }

    @Override
    public void accept(Object object) {
        BaseResponse response = (BaseResponse) object;
        service.onResponse(response);
    }

}
