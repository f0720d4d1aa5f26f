/*
 * Client-side binder proxy for the location manager service, which turns each call into a
 * transaction with its own code. Every method starts from createInterfaceParcel, writes its
 * arguments in a fixed order that the service reads back, and sends the parcel. Most calls are
 * oneway and return at once, so any outcome reaches the caller only through the callback binder
 * written into the parcel. Only getLocationAvailability, getLastLocation and getCurrentLocation
 * wait for a reply, read a value from it and recycle it.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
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
import common.CancelTokenProxy;
import support.StatusCallback;

public final class LocationManagerServiceProxy extends RemoteServiceProxy implements LocationManagerService {
    public LocationManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final LocationAvailability getLocationAvailability(String str) throws RemoteException {
        Parcel data = createInterfaceParcel();
        data.writeString(str);
        // Waits for the service and reads the LocationAvailability from the reply before recycling
        // it, because the parcel must not be used after that.
        Parcel reply = transactAndReadException(34, data);
        LocationAvailability locationAvailability = (LocationAvailability) ParcelHelper.readParcelable(reply, LocationAvailability.CREATOR);
        reply.recycle();
        return locationAvailability;
    }

    @Override
    public final void setMockMode(boolean isMockMode, ServiceCallback callback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        // Booleans are sent as an int, 1 for true and 0 for false.
        data.writeInt(isMockMode ? 1 : 0);
        ParcelHelper.writeStrongInterface(data, callback);
        // Oneway, so the result can only come back through the callback.
        transactOneway(84, data);
    }

    @Override
    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofenceStatusCallback geofenceCallback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, geofencingRequest);
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeStrongInterface(data, geofenceCallback);
        // The service reads request, intent and callback in this order, so reordering these writes
        // breaks code 57.
        transactOneway(57, data);
    }

    @Override
    public final void setMockModeEnabled(boolean isMockMode) throws RemoteException {
        Parcel data = createInterfaceParcel();
        data.writeInt(isMockMode ? 1 : 0);
        // Unlike setMockMode (code 84), no callback is written, so nothing reports whether code 12
        // took effect.
        transactOneway(12, data);
    }

    @Override
    public final void removeActivityUpdates(PendingIntent pendingIntent, StatusCallback callback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeStrongInterface(data, callback);
        // Code 69 uses the same intent-then-callback layout as removeActivityTransitionUpdates
        // (code 73).
        transactOneway(69, data);
    }

    @Override
    public final void requestActivityTransitionUpdates(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent, StatusCallback callback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, activityTransitionRequest);
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeStrongInterface(data, callback);
        // Code 72 writes request, intent and callback, while removeActivityTransitionUpdates (code
        // 73) uses the same layout without the request.
        transactOneway(72, data);
    }

    @Override
    public final void setMockLocation(Location location, ServiceCallback callback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, location);
        ParcelHelper.writeStrongInterface(data, callback);
        // Code 85 takes a callback, while setTestLocation (code 13) sends a location without one.
        transactOneway(85, data);
    }

    @Override
    public final void unregisterLocationReceiver(zzdb receiver, ServiceCallback callback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, receiver);
        ParcelHelper.writeStrongInterface(data, callback);
        // Uses the same receiver-then-callback layout as registerLocationReceiver (code 88),
        // without the LocationRequest.
        transactOneway(89, data);
    }

    @Override
    public final void removeGeofencesByIntent(PendingIntent pendingIntent, GeofenceStatusCallback geofenceCallback, String packageName) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeStrongInterface(data, geofenceCallback);
        // The package name follows the callback; keep this order for code 2.
        data.writeString(packageName);
        transactOneway(2, data);
    }

    @Override
    public final void requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest, StatusResultCallback statusResultCallback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeParcelable(data, sleepSegmentRequest);
        ParcelHelper.writeStrongInterface(data, statusResultCallback);
        // Here the intent comes before the request, which is the reverse of
        // requestActivityTransitionUpdates and requestActivityUpdatesWithRequest.
        transactOneway(79, data);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // Only the interface header is sent; the location comes back in the reply, which is
        // recycled once it has been read.
        Parcel reply = transactAndReadException(7, createInterfaceParcel());
        Location location = (Location) ParcelHelper.readParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void flushLocations(FusedLocationCallback callback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        // The callback is written as a binder interface, so the service receives something it can
        // call back into.
        ParcelHelper.writeStrongInterface(data, callback);
        // Oneway, so the caller can only learn that the flush finished through the callback's
        // onFlush.
        transactOneway(67, data);
    }

    @Override
    public final void setTestLocation(Location location) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, location);
        // Oneway with no callback, so the call gives no sign of whether the location was applied.
        transactOneway(13, data);
    }

    @Override
    public final void updateLocationRegistration(zzdf request) throws RemoteException {
        Parcel data = createInterfaceParcel();
        // Only the request is sent, with no callback.
        ParcelHelper.writeParcelable(data, request);
        transactOneway(59, data);
    }

    @Override
    public final void removeGeofencesByIds(String[] ids, GeofenceStatusCallback geofenceCallback, String packageName) throws RemoteException {
        Parcel data = createInterfaceParcel();
        // The ids go as a string array, ahead of the callback and the package name.
        data.writeStringArray(ids);
        ParcelHelper.writeStrongInterface(data, geofenceCallback);
        data.writeString(packageName);
        // Code 3 shares the callback-and-package tail of removeGeofencesByIntent (code 2); only
        // the leading value differs.
        transactOneway(3, data);
    }

    @Override
    public final CancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, LocationResultCallback resultCallback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, currentLocationRequest);
        ParcelHelper.writeStrongInterface(data, resultCallback);
        // The reply carries a binder for a CancelToken; a null binder makes this method return
        // null.
        Parcel reply = transactAndReadException(87, data);
        IBinder binder = reply.readStrongBinder();
        CancelToken cancelToken = null;
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            // queryLocalInterface returns the object itself when the service is in the same
            // process; otherwise the binder is wrapped in a CancelTokenProxy.
            cancelToken = localInterface instanceof CancelToken ? (CancelToken) localInterface : new CancelTokenProxy(binder, "com.google.android.gms.common.internal.ICancelToken");
        }
        reply.recycle();
        return cancelToken;
    }

    @Override
    public final void getLastLocationWithRequest(LastLocationRequest lastLocationRequest, LocationResultCallback resultCallback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, lastLocationRequest);
        ParcelHelper.writeStrongInterface(data, resultCallback);
        // Unlike getLastLocation, nothing is read from a reply; code 82 is oneway and the result
        // goes to the callback.
        transactOneway(82, data);
    }

    @Override
    public final void requestActivityUpdatesWithRequest(zzb request, PendingIntent pendingIntent, StatusCallback callback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeStrongInterface(data, callback);
        // Code 70 writes request, intent and callback, in the same order as code 72.
        transactOneway(70, data);
    }

    @Override
    public final void removeActivityTransitionUpdates(PendingIntent pendingIntent, StatusCallback callback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeStrongInterface(data, callback);
        transactOneway(73, data);
    }

    @Override
    public final void removeIntentRegistration(PendingIntent pendingIntent) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, pendingIntent);
        // Code 6 sends only the intent, with no callback to report completion.
        transactOneway(6, data);
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsResultCallback settingsCallback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, locationSettingsRequest);
        ParcelHelper.writeStrongInterface(data, settingsCallback);
        // A null string is always written as the third field, so the layout stays complete.
        data.writeString(null);
        transactOneway(63, data);
    }

    @Override
    public final void requestActivityUpdates(long intervalMillis, PendingIntent pendingIntent) throws RemoteException {
        Parcel data = createInterfaceParcel();
        data.writeLong(intervalMillis);
        // A fixed int 1 sits between the interval and the intent, and the service expects that
        // field in this position.
        data.writeInt(1);
        ParcelHelper.writeParcelable(data, pendingIntent);
        transactOneway(5, data);
    }

    @Override
    public final void registerLocationReceiver(zzdb receiver, LocationRequest locationRequest, ServiceCallback callback) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, receiver);
        ParcelHelper.writeParcelable(data, locationRequest);
        ParcelHelper.writeStrongInterface(data, callback);
        transactOneway(88, data);
    }
}
