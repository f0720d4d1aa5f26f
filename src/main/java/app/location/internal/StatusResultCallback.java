/*
 * Hands each service Status, with a null result value, to StatusUtils.setResult for the stored
 * task source; this is the same conversion ResultCallbackAdapter.onResult uses.
 */
package app.location.internal;

import com.google.android.gms.common.api.Status;

import apiinternal.StatusListener.BaseStatusCallback;
import apiinternal.StatusUtils;
import tasks.TaskCompletionSource;

public final class StatusResultCallback extends BaseStatusCallback {
    public final TaskCompletionSource resultSource;

    public StatusResultCallback(TaskCompletionSource taskSource) {
        this.resultSource = taskSource;
    }

    @Override
    public final void onStatus(Status status) {
        StatusUtils.setResult(status, null, resultSource);
    }
}
