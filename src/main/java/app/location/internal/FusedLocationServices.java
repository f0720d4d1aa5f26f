package app.location.internal;

import android.content.Context;
import android.os.Looper;

import api.Api;
import apiinternal.ConnectionCallbacks;
import apiinternal.OnConnectionFailedListener;
import commoninternal.ClientSettings;

public final class FusedLocationServices {
    public static final Api api = new Api("LocationServices.API", new Api.AbstractClientBuilder() {
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                      ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
            return new LocationServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        }
    });

    private FusedLocationServices() {
    }
}
