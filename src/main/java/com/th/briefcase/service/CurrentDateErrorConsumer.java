/*
 * RxJava error callback for CurrentDateDataLoadService: it casts the emitted object to Throwable
 * and passes it to onError, which stops the service.
 */
package com.th.briefcase.service;

import io.reactivex.functions.Consumer;

final class CurrentDateErrorConsumer implements Consumer {

    private final CurrentDateDataLoadService service;

    CurrentDateErrorConsumer(CurrentDateDataLoadService service) {
        this.service = service;
    }

    @Override
    public void accept(Object object) {
        Throwable error = (Throwable) object;
        service.onError(error);
    }

}
