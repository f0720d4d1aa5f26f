/*
 * Operation that starts callback-based location updates; it is built like RequestLocationUpdatesOp
 * but is sent through requestLocationCallbackUpdates instead of the listener variant.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import api.ApiClient;
import api.ApiDefinition;
import support.ListenerHandle;
import tasks.TaskSource;

public final class RequestLocationUpdatesWithCallbackOp extends Node {
    public final ListenerHandle callback;
    public final LocationRequest request;

    public RequestLocationUpdatesWithCallbackOp(ApiClient apiClient, ListenerHandle listenerHandle, LocationRequest locationRequest) {
        super(apiClient, 0);
        this.callback = listenerHandle;
        this.request = locationRequest;
    }

    @Override
    public final void execute(ApiDefinition.Client target) throws RemoteException {
        LocationServiceClient client = (LocationServiceClient) target;
        // The listener handle is wrapped in a fresh CallbackTransport each time execute runs, and
        // the task source ties completion to this operation.
        CallbackTransport transport = new CallbackTransport(this.callback);
        TaskSource taskSource = OperationTasks.sourceFor(this);
        client.requestLocationCallbackUpdates(transport, this.request, taskSource);
    }
}
