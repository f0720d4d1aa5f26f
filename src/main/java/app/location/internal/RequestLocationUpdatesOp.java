/*
 * Operation that starts listener-based location updates: when executed, it wraps the stored
 * listener handle in a CallbackTransport and passes it, the request and this operation's task
 * source to the client.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import api.ApiClient;
import api.ApiDefinition;
import support.ListenerHandle;
import tasks.TaskSource;

public final class RequestLocationUpdatesOp extends Node {
    public final ListenerHandle callback;
    public final LocationRequest request;

    public RequestLocationUpdatesOp(ApiClient apiClient, ListenerHandle listenerHandle, LocationRequest locationRequest) {
        super(apiClient, 0);
        this.callback = listenerHandle;
        this.request = locationRequest;
    }

    @Override
    public final void execute(ApiDefinition.Client target) throws RemoteException {
        LocationServiceClient client = (LocationServiceClient) target;
        // A new transport is built on each execution, and each one wraps the same handle.
        final CallbackTransport transport = new CallbackTransport(this.callback);
        final TaskSource taskSource = OperationTasks.sourceFor(this);
        client.requestLocationListenerUpdates(transport, this.request, taskSource);
    }
}
