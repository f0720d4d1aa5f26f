/*
 * Completes one TaskCompletionSource from several callback kinds. A non-null Status becomes an
 * ApiException. A failed Task passes its exception on, and a successful one sends its Location to
 * the source's sink. A result Status is converted through StatusUtils with a null value.
 */
package app.location.internal;

import android.location.Location;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

import api.Api;
import apiinternal.StatusCallback;
import apiinternal.StatusUtils;
import tasks.Task;
import tasks.TaskCompleteListener;
import tasks.TaskCompletionSource;
import tasks.TaskResultListener;

public final class ResultCallbackAdapter implements StatusCallback, TaskCompleteListener, TaskResultListener {
    public final TaskCompletionSource taskSource;

    public ResultCallbackAdapter(TaskCompletionSource tcs) {
        Preconditions.checkNotNull(tcs);
        this.taskSource = tcs;
    }

    @Override
    public void onStatus(@Nullable Status status) {
        // A null status leaves the task pending.
        if(status == null) {
            return;
        }

        this.taskSource.setException(new ApiException(status));
    }

    @Override
    public void onFailure(Task task) {
        if(!task.isSuccessful()) {
            Exception exception = task.getException();
            // getClass throws NullPointerException if a failed task reports no exception, instead
            // of passing null on.
            exception.getClass();
            this.taskSource.setError(exception);
        }
    }

    @Override
    public void onComplete(Task task) {
        // Touches the API holder so its class is initialized.
        Api api = FusedLocationServices.api;
        if(task.isSuccessful()) {
            Location result = (Location)task.getResult();
            // A successful result goes to sink.onLocation, not to setResult.
            this.taskSource.sink.onLocation(result);
        }
        else {
            Exception exception = task.getException();
            // Same null guard as onFailure.
            exception.getClass();
            this.taskSource.setError(exception);
        }
    }

    @Override
    public void onResult(Object result) {
        StatusUtils.setResult(((Status)result), null, this.taskSource);
    }

    // Takes the source as it is, without the null check; the flag only selects this constructor.
    public ResultCallbackAdapter(TaskCompletionSource tcs, boolean unchecked) {
        this.taskSource = tcs;
    }
}
