/*
 * Runs one of five PendingIntent-based operations against a connected client, chosen by the type
 * code fixed at construction. Cases 0, 3 and the default cast the client to GoogleLocationClient
 * and cases 1 and 2 to LocationServiceClient, so a type paired with the other client fails with
 * ClassCastException. Each case casts the second argument to TaskCompletionSource. It completes
 * that source either directly or through an adapter handed to the service.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import api.Api;
import apiinternal.Dispatcher;
import apiinternal.ResultListenerWrapper;
import tasks.TaskCompletionSource;

public final class OperationDispatcher implements Dispatcher {
    public final int type;
    public final PendingIntent intent;

    public OperationDispatcher(int type, PendingIntent intent) {
        this.type = type;
        this.intent = intent;
    }

    @Override
    public final void execute(Object client, Object tcs) throws RemoteException {
        // Any type other than 0 to 3, negatives included, takes the default case.
        switch (type) {
            case 0: {
                GoogleLocationClient googleLocationClient = (GoogleLocationClient) client;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) tcs;
                // Touches the API holder so its class is initialized.
                Api api = GoogleLocationApi.api;
                ResultCallbackAdapter adapter = new ResultCallbackAdapter(taskCompletionSource);
                // A null intent throws NullPointerException with this message before anything is
                // sent.
                Preconditions.checkNotNull(intent, "PendingIntent must be specified.");
                ResultListenerWrapper listener = new ResultListenerWrapper(adapter);
                ((LocationManagerService) googleLocationClient.getService()).setIntentCallback(intent, listener);
                return;
            }
            case 1: {
                LocationServiceClient locationServiceClient = (LocationServiceClient) client;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) tcs;
                Api api = FusedLocationServices.api;
                // Delegates fully; removeIntentUpdates picks the newer or fallback removal call.
                locationServiceClient.removeIntentUpdates(intent, taskCompletionSource);
                return;
            }
            case 2: {
                LocationServiceClient locationClient = (LocationServiceClient) client;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) tcs;
                // Throws NullPointerException for a null client before the service is reached.
                locationClient.getClass();
                Preconditions.checkNotNull(intent, "PendingIntent must be specified.");
                GeofenceStatusCallbackAdapter callback = new GeofenceStatusCallbackAdapter(taskCompletionSource);
                // The caller's package name goes with the intent to the geofence removal.
                String packageName = locationClient.context.getPackageName();
                ((LocationManagerService) locationClient.getService()).removeGeofencesByIntent(intent, callback, packageName);
                return;
            }
            case 3: {
                GoogleLocationClient locationClient = (GoogleLocationClient) client;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) tcs;
                Api api = GoogleLocationApi.api;
                ResultCallbackAdapter adapter = new ResultCallbackAdapter(taskCompletionSource);
                ResultListenerWrapper listener = new ResultListenerWrapper(adapter);
                ((LocationManagerService) locationClient.getService()).removeIntentCallback(intent, listener);
                return;
            }
            default: {
                GoogleLocationClient locationClient = (GoogleLocationClient) client;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) tcs;
                Api api = GoogleLocationApi.api;
                locationClient.getClass();
                Preconditions.checkNotNull(intent);
                ((LocationManagerService) locationClient.getService()).removeIntent(intent);
                // The removal call is synchronous; the task completes with null only if it returns
                // without throwing.
                taskCompletionSource.setResult(null);
            }
        }
    }
}
