package apiinternal;

import com.google.android.gms.common.api.Status;

/**
 * Receives the Status a call ends with.
 */
public interface StatusCallback {
    void onStatus(Status status);
}
