package common;

import android.os.IInterface;

/**
 * Binder token that cancels a pending current-location request.
 */
public interface CancelToken extends IInterface {
    final class Stub {
        public static final int MARKER = 0;

        private Stub() {
        }
    }
}
