/*
 * Static factories that pass every argument, in the same order, to the matching constructor and
 * return the new object, so code outside this package can build these types. The zzdf factory
 * takes a zzdd as its request, which a caller can build first with the zzdd factory.
 */
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.IBinder;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

/**
 * Builds the location parcelables whose constructors play-services-location keeps package-private,
 * with every field given; their creators in app.location.internal need that.
 */
public final class LocationParcelables {
    /**
     * Private: the class only holds static factories and is never instantiated.
     */
    private LocationParcelables() {
    }

    public static zzdb zzdb(int type, IBinder previous, IBinder binder, PendingIntent intent, String unused, String id) {
        return new zzdb(type, previous, binder, intent, unused, id);
    }

    /**
     * clientIdentities is a raw List, so its element type is not checked here.
     */
    public static zzdd zzdd(LocationRequest request, List clientIdentities, boolean hasWorkSource, boolean hiddenFromAppOps,
                            String tag, boolean forceCoarseLocation, boolean exemptFromBackgroundThrottle, String label,
                            long maxUpdateAgeMillis) {
        return new zzdd(request, clientIdentities, hasWorkSource, hiddenFromAppOps, tag, forceCoarseLocation,
                exemptFromBackgroundThrottle, label, maxUpdateAgeMillis);
    }

    public static zzdf zzdf(int operation, zzdd request, IBinder listener, IBinder callback, PendingIntent intent,
                            IBinder fusedCallback, String id) {
        return new zzdf(operation, request, listener, callback, intent, fusedCallback, id);
    }
}
