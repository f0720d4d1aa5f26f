/*
 * Operation that asks the location service to flush pending locations, with the flush reported
 * through a RequestCallbackAdapter tied to this operation's task.
 */
package app.location.internal;

import android.os.RemoteException;

import api.ApiClient;
import api.ApiDefinition;
import tasks.TaskSource;

public final class FlushLocationsOp extends Node {
    /**
     * Gives the service a RequestCallbackAdapter with a null result and this operation's task source.
     */
    @Override
    public final void execute(ApiDefinition.Client target) throws RemoteException {
        // The target must be a LocationServiceClient; any other client fails this cast.
        LocationServiceClient client = (LocationServiceClient) target;
        TaskSource taskSource = OperationTasks.sourceFor(this);
        LocationManagerService service = (LocationManagerService) client.getService();
        service.flushLocations(new RequestCallbackAdapter(null, taskSource));
    }

    public FlushLocationsOp(ApiClient apiClient, int kind) {
        super(apiClient, kind);
    }
}
