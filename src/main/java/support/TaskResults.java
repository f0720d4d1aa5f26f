/*
 * Holds one static helper that hands a Status, a result and a completion source to
 * StatusUtils.setResult.
 */
package support;

import com.google.android.gms.common.api.Status;

import apiinternal.StatusUtils;
import tasks.TaskCompletionSource;

public final class TaskResults {
    private TaskResults() {
    }

    /**
     * Same as StatusUtils.setResult.
     */
    public static void setResultOrException(Status status, Object result, TaskCompletionSource tcs) {
        StatusUtils.setResult(status, result, tcs);
    }
}
