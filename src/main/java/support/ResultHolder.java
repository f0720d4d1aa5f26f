package support;

import com.google.android.gms.common.api.Status;

/**
 * Receives the final Status of a legacy operation.
 */
public interface ResultHolder {
    void setResult(Status status);

    void setFailedResult(Status status);
}
