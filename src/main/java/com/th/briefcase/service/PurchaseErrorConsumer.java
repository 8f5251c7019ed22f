/*
 * Error callback for PlayStorePurchaseUpdateService's request: it casts to Throwable and calls
 * onError, which stops and restarts the service to repeat the request.
 */
package com.th.briefcase.service;

import io.reactivex.functions.Consumer;

final class PurchaseErrorConsumer implements Consumer {

    private final PlayStorePurchaseUpdateService service;

    PurchaseErrorConsumer(PlayStorePurchaseUpdateService service) {
        this.service = service;
    }

    @Override
    public void accept(Object object) {
        Throwable error = (Throwable) object;
        service.onError(error);
    }

}
