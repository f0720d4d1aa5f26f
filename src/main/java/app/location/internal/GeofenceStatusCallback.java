package app.location.internal;

import tasks.TaskCompletionSource;

/**
 * Binder the service reports a geofence call's status code to; it completes taskSource.
 */
public class GeofenceStatusCallback extends GeofenceStatusCallbackStub {
    public final TaskCompletionSource taskSource;

    public GeofenceStatusCallback(TaskCompletionSource taskSource) {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
        this.taskSource = taskSource;
    }
}
