/*
 * Relays location-callback events from the remote service into the client's listener holder.
 * Availability changes and location results are each wrapped in a notifier and passed to
 * notifyListeners. The completion signal queues a LocationCallbackCompletionTask that is given
 * this relay itself.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzq;

public final class LocationCallbackRelay extends zzq {
    public final ListenerClient client;

    public LocationCallbackRelay(ListenerClient client) {
        this.client = client;
    }

    @Override
    public final void zzd(LocationAvailability availability) throws RemoteException {
        this.client.getHolder().notifyListeners(new LocationAvailabilityNotifier(availability));
    }

    @Override
    public final void zze(LocationResult result) throws RemoteException {
        this.client.getHolder().notifyListeners(new LocationResultNotifier(result));
    }

    @Override
    public final void zzf() {
        // The relay passes itself, so the queued task can reach the same ListenerClient this relay
        // was built with.
        this.client.getHolder().notifyListeners(new LocationCallbackCompletionTask(this));
    }
}
