/*
 * Declares the location service's calls as blocking binder methods: availability and last-location
 * queries, mock mode and mock locations, geofences, activity, transition and sleep updates,
 * location receivers, flushes and settings checks. Most take a callback binder through which the
 * service reports a Status or a result. getLocationAvailability and getLastLocation return their
 * value instead, and getCurrentLocation returns a CancelToken. Each default method forwards its
 * arguments unchanged to one abstract method, so an implementation supplies only the abstract
 * ones. Every method declares RemoteException for a failed transaction.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzb;

import common.CancelToken;
import support.StatusCallback;

/**
 * The location service's binder interface (see LocationManagerServiceProxy for the transaction
 * of each call). The default methods are the names the clients call the same transactions by.
 */
public interface LocationManagerService extends IInterface {
    LocationAvailability getLocationAvailability(String str) throws RemoteException;

    void setMockMode(boolean isMockMode, ServiceCallback callback) throws RemoteException;

    /**
     * The outcome is reported to geofenceCallback, which completes the task source it holds.
     */
    void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofenceStatusCallback geofenceCallback) throws RemoteException;

    void setMockModeEnabled(boolean isMockMode) throws RemoteException;

    void removeActivityUpdates(PendingIntent pendingIntent, StatusCallback callback) throws RemoteException;

    void requestActivityTransitionUpdates(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent, StatusCallback callback) throws RemoteException;

    void setMockLocation(Location location, ServiceCallback callback) throws RemoteException;

    void unregisterLocationReceiver(zzdb receiver, ServiceCallback callback) throws RemoteException;

    void removeGeofencesByIntent(PendingIntent pendingIntent, GeofenceStatusCallback geofenceCallback, String packageName) throws RemoteException;

    /**
     * Takes the intent before the request, the reverse of requestActivityTransitionUpdates.
     */
    void requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest, StatusResultCallback statusResultCallback) throws RemoteException;

    Location getLastLocation() throws RemoteException;

    /**
     * FlushLocationsOp passes a RequestCallbackAdapter here, and the status it gets completes the
     * operation's task with a null result.
     */
    void flushLocations(FusedLocationCallback callback) throws RemoteException;

    void setTestLocation(Location location) throws RemoteException;

    void updateLocationRegistration(zzdf request) throws RemoteException;

    void removeGeofencesByIds(String[] ids, GeofenceStatusCallback geofenceCallback, String packageName) throws RemoteException;

    /**
     * The CancelToken is returned from the call itself, while the Status and Location go to
     * resultCallback.
     */
    CancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, LocationResultCallback resultCallback) throws RemoteException;

    void getLastLocationWithRequest(LastLocationRequest lastLocationRequest, LocationResultCallback resultCallback) throws RemoteException;

    void requestActivityUpdatesWithRequest(zzb request, PendingIntent pendingIntent, StatusCallback callback) throws RemoteException;

    void removeActivityTransitionUpdates(PendingIntent pendingIntent, StatusCallback callback) throws RemoteException;

    void removeIntentRegistration(PendingIntent pendingIntent) throws RemoteException;

    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsResultCallback settingsCallback) throws RemoteException;

    /**
     * Takes no callback, so the caller gets no Status for this request.
     */
    void requestActivityUpdates(long intervalMillis, PendingIntent pendingIntent) throws RemoteException;

    void registerLocationReceiver(zzdb receiver, LocationRequest locationRequest, ServiceCallback callback) throws RemoteException;

    /**
     * Another name for the abstract two-argument setMockMode.
     */
    default void setMockModeWithCallback(boolean isMockMode, ServiceCallback callback) throws RemoteException {
        setMockMode(isMockMode, callback);
    }

    /**
     * Overloads setMockMode without a callback and goes to setMockModeEnabled.
     */
    default void setMockMode(boolean isMockMode) throws RemoteException {
        setMockModeEnabled(isMockMode);
    }

    /**
     * Takes the same arguments as unregisterLocationReceiver, under the name callers use to remove
     * updates.
     */
    default void removeLocationUpdates(zzdb data, ServiceCallback callback) throws RemoteException {
        unregisterLocationReceiver(data, callback);
    }

    /**
     * Another name for updateLocationRegistration.
     */
    default void sendRequest(zzdf request) throws RemoteException {
        updateLocationRegistration(request);
    }

    default void getLastLocationWithCallback(LastLocationRequest request, LocationResultCallback callback) throws RemoteException {
        getLastLocationWithRequest(request, callback);
    }

    /**
     * Another name for registerLocationReceiver, with the same argument order.
     */
    default void requestLocationUpdatesWithCallback(zzdb data, LocationRequest request, ServiceCallback callback) throws RemoteException {
        registerLocationReceiver(data, request, callback);
    }

    /**
     * Passes the ids to removeGeofencesByIds; removeGeofencesByIntent is the form keyed by intent.
     */
    default void removeGeofences(String[] ids, GeofenceStatusCallback callback, String packageName) throws RemoteException {
        removeGeofencesByIds(ids, callback, packageName);
    }

    default void setMockLocationWithCallback(Location location, ServiceCallback callback) throws RemoteException {
        setMockLocation(location, callback);
    }

    /**
     * Goes to setTestLocation, the form without a callback; setMockLocationWithCallback is the
     * form that reports a status.
     */
    default void setMockLocationOnly(Location location) throws RemoteException {
        setTestLocation(location);
    }

    /**
     * Goes to removeActivityUpdates with the same intent and callback.
     */
    default void setIntentCallback(PendingIntent intent, StatusCallback callback) throws RemoteException {
        removeActivityUpdates(intent, callback);
    }

    /**
     * Goes to removeActivityTransitionUpdates with the same intent and callback.
     */
    default void removeIntentCallback(PendingIntent intent, StatusCallback callback) throws RemoteException {
        removeActivityTransitionUpdates(intent, callback);
    }

    default void removeIntent(PendingIntent intent) throws RemoteException {
        removeIntentRegistration(intent);
    }
}
