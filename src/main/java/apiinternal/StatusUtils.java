package apiinternal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskCompletionSource;

public final class StatusUtils {
    private StatusUtils() {
    }

    /**
     * A successful status completes tcs with result; any other fails it with an ApiException
     * carrying the status.
     */
    public static void setResult(Status status, Object result, TaskCompletionSource tcs) {
        if (status.isSuccess()) {
            tcs.setResult(result);
        } else {
            tcs.setException(new ApiException(status));
        }
    }
}
