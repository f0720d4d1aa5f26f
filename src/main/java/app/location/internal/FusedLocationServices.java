/*
 * Holds the single Api registered as LocationServices.API, whose builder creates a new
 * LocationServiceClient for each connection.
 */
package app.location.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import api.Api;
import commoninternal.ClientSettings;

public final class FusedLocationServices {
    public static final Api api = new Api("LocationServices.API", new Api.AbstractClientBuilder() {
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                      ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
            // The options argument is dropped; only the context, looper, settings and the two
            // listeners reach the client.
            return new LocationServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        }
    });

    /**
     * Private, so the static api is the only thing this class offers.
     */
    private FusedLocationServices() {
    }
}
