/*
 * Adds nothing to GeofenceStatusCallback beyond passing its task completion source up.
 */
package app.location.internal;

import tasks.TaskCompletionSource;

public final class GeofenceStatusCallbackAdapter extends GeofenceStatusCallback {
    public GeofenceStatusCallbackAdapter(TaskCompletionSource tcs) {
        super(tcs);
    }
}
