/*
 * Adapts GoogleApiClient's connection-failure callback to LoginPresenter.onConnectionFailed. The
 * ConnectionResult is passed on unchanged, so the presenter handles a failed Google API connection
 * itself.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    private final LoginPresenter presenter;

    ConnectionFailedListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        this.presenter.onConnectionFailed(connectionResult);
    }
}
