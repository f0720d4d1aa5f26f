package common;

import android.os.IInterface;

/**
 * Binder token that cancels a pending current-location request.
 */
public interface CancelToken extends IInterface {
}
