package apiinternal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;

import app.location.internal.ServiceCallback;

/**
 * The binder interface through which the service reports one Status.
 */
public interface StatusListener extends IStatusCallback {
    /**
     * Binder side: the Status read from the transaction is passed to onStatus.
     */
    abstract class BaseStatusCallback extends IStatusCallback.Stub implements ServiceCallback, StatusCallback {
        @Override
        public final void onResult(Status status) {
            onStatus(status);
        }
    }
}
