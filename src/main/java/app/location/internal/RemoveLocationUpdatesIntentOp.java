/*
 * Operation that stops location updates registered for a PendingIntent by handing the intent and
 * this operation's task source to the client.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import api.ApiClient;
import api.ApiDefinition;
import tasks.TaskSource;

public final class RemoveLocationUpdatesIntentOp extends Node {
    public final PendingIntent intent;

    public RemoveLocationUpdatesIntentOp(ApiClient apiClient, PendingIntent pendingIntent) {
        // Kind 0 is passed to Node, as in the other update request and removal operations here.
        super(apiClient, 0);
        this.intent = pendingIntent;
    }

    @Override
    public final void execute(ApiDefinition.Client target) throws RemoteException {
        LocationServiceClient client = (LocationServiceClient) target;
        TaskSource taskSource = OperationTasks.sourceFor(this);
        client.removeIntentUpdates(this.intent, taskSource);
    }
}
