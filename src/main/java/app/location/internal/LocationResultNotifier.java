/*
 * Carries one LocationResult to a ListenerHolder's listener, which must be a LocationCallback for
 * the cast to succeed.
 */
package app.location.internal;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import apiinternal.ListenerHolder;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
    public final LocationResult result;

    public LocationResultNotifier(LocationResult result) {
        this.result = result;
    }

    @Override
    public void notifyListener(Object listener) {
        ((LocationCallback) listener).onLocationResult(result);
    }
}
