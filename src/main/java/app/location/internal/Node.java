package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import api.ApiClient;
import api.ApiDefinition;

/**
 * A legacy API call. execute runs it on the connected client; its outcome arrives here as a
 * Status through the task source OperationTasks.sourceFor gives it.
 */
public abstract class Node implements BaseImplementation.ResultHolder<Status> {
    public final ApiClient apiClient;
    public final int kind;
    public volatile Status status;

    public Node(ApiClient apiClient, int kind) {
        this.apiClient = apiClient;
        this.kind = kind;
    }

    public abstract void execute(ApiDefinition.Client target) throws RemoteException;

    @Override
    public void setResult(Status status) {
        this.status = status;
    }

    @Override
    public void setFailedResult(Status status) {
        this.status = status;
    }
}
