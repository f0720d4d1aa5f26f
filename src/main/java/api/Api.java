/*
 * Pairs an API's name with the builder that makes its client: buildClient receives the
 * connection's context, looper, settings, options and both connection listeners, and returns the
 * Client that legacy operations run on.
 */
package api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import commoninternal.ClientSettings;

/**
 * One Google Play services API: its name and the builder of its client.
 */
public final class Api {
    public final String name;
    public final AbstractClientBuilder clientBuilder;

    public Api(String name, AbstractClientBuilder clientBuilder) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    /**
     * Each API subclasses this once, and the subclass decides what options means; the location
     * builder passes it nowhere.
     */
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context,
                                           Looper looper,
                                           ClientSettings clientSettings,
                                           Object options,
                                           ConnectionCallbacks connectionCallbacks,
                                           OnConnectionFailedListener connectionFailedListener);
    }

    /**
     * A connected API client; legacy operations run on it.
     */
    public interface Client extends ApiDefinition.Client {
    }
}
