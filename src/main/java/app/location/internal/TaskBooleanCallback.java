package app.location.internal;

import com.google.android.gms.common.api.Status;

import apiinternal.StatusListener;
import apiinternal.StatusUtils;
import tasks.TaskCompletionSource;

/**
 * Completes tcs with result when the service reports success, else with an ApiException.
 */
public final class TaskBooleanCallback extends StatusListener.BaseStatusCallback {
    public final Object result;
    public final TaskCompletionSource tcs;

    public TaskBooleanCallback(Object result, TaskCompletionSource tcs) {
        this.result = result;
        this.tcs = tcs;
    }

    @Override
    public void onStatus(Status status) {
        StatusUtils.setResult(status, result, tcs);
    }
}
