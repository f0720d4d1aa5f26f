/*
 * Operation that registers a PendingIntent for location updates under a LocationRequest; when it
 * executes, it passes both to the client along with this operation's task source.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import api.ApiClient;
import api.ApiDefinition;
import tasks.TaskSource;

public final class RequestLocationUpdatesIntentOp extends Node {
    public final PendingIntent intent;
    public final LocationRequest request;

    public RequestLocationUpdatesIntentOp(ApiClient apiClient, LocationRequest locationRequest, PendingIntent pendingIntent) {
        super(apiClient, 0);
        this.intent = pendingIntent;
        this.request = locationRequest;
    }

    @Override
    public final void execute(ApiDefinition.Client target) throws RemoteException {
        LocationServiceClient client = (LocationServiceClient) target;
        TaskSource taskSource = OperationTasks.sourceFor(this);
        // The client takes the intent before the request, which is the reverse of this
        // constructor's parameter order.
        client.requestIntentUpdates(this.intent, this.request, taskSource);
    }
}
