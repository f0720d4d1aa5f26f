/*
 * Relays location-listener events from the service into the client's holder: each new Location
 * becomes a LocationChangedTask, and completion queues a LocationCompletionTask that releases the
 * client.
 */
package app.location.internal;

import android.location.Location;

import com.google.android.gms.location.zzt;

public final class LocationListenerRelay extends zzt {
    public final ListenerClient client;

    public LocationListenerRelay(ListenerClient client) {
        this.client = client;
    }

    @Override
    public final void zzd(Location location) {
        client.getHolder().notifyListeners(new LocationChangedTask(location));
    }

    @Override
    public final void zze() {
        client.getHolder().notifyListeners(new LocationCompletionTask(this));
    }
}
