package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationListener;

import api.ApiClient;
import api.ApiDefinition;
import support.ListenerHandles;

public final class RemoveLocationUpdatesListenerOp extends Node {
    public final LocationListener listener;

    public RemoveLocationUpdatesListenerOp(ApiClient apiClient, LocationListener locationListener) {
        super(apiClient, 0);
        this.listener = locationListener;
    }

    /**
     * Removes this listener's updates. The listener is found by a key built from it and
     * the "LocationListener" tag, with the flag set to true.
     */
    @Override
    public final void execute(ApiDefinition.Client target) throws RemoteException {
        LocationServiceClient client = (LocationServiceClient) target;
        client.removeLocationListenerUpdates(ListenerHandles.createKey(this.listener, "LocationListener"), true, OperationTasks.sourceFor(this));
    }
}
