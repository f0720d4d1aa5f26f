/*
 * Builds the connected client for the location API by handing the framework-supplied context,
 * looper, settings and connection callbacks to a new GoogleLocationClient; the options object is
 * not used.
 */
package app.location.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import api.Api;
import commoninternal.ClientSettings;

public final class LocationClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context,
                                        Looper looper,
                                        ClientSettings clientSettings,
                                        Object noOptions,
                                        ConnectionCallbacks connectionCallbacks,
                                        OnConnectionFailedListener connectionFailedListener) {
        // 23 is passed through unchanged, the same value LocationServiceClient gives its own base
        // constructor.
        return new GoogleLocationClient(context,
                looper,
                23,
                clientSettings,
                connectionCallbacks,
                connectionFailedListener);
    }
}
