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

/**
 * Client proxy for the location manager service. Each method writes its arguments in a fixed order
 * and sends a fixed transaction code. Both must match the service interface, or calls reach the
 * wrong method or fields are misread.
 */
public final class LocationManagerServiceProxy extends RemoteServiceProxy implements LocationManagerService {
    public LocationManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final LocationAvailability getLocationAvailability(String str) throws RemoteException {
        // Two-way call 34. The reply carries a LocationAvailability and is recycled after it is
        // read.
        Parcel createInterfaceParcel = createInterfaceParcel();
        createInterfaceParcel.writeString(str);
        Parcel transactAndReadException = transactAndReadException(34, createInterfaceParcel);
        LocationAvailability locationAvailability = (LocationAvailability) ParcelHelper.readParcelable(transactAndReadException, LocationAvailability.CREATOR);
        transactAndReadException.recycle();
        return locationAvailability;
    }

    @Override
    public final void setMockMode(boolean z, ServiceCallback callback) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        int marker = ParcelHelper.MARKER;
        // Booleans are sent as int 1 or 0.
        createInterfaceParcel.writeInt(z ? 1 : 0);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, callback);
        // One-way call with nothing read back here, so results can only arrive through the
        // callback passed in.
        transactOneway(84, createInterfaceParcel);
    }

    @Override
    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofenceStatusCallback geofenceCallback) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        // Wire order is request, then intent, then callback.
        ParcelHelper.writeParcelable(createInterfaceParcel, geofencingRequest);
        ParcelHelper.writeParcelable(createInterfaceParcel, pendingIntent);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, geofenceCallback);
        transactOneway(57, createInterfaceParcel);
    }

    @Override
    public final void setMockModeEnabled(boolean z) throws RemoteException {
        // Same boolean encoding as setMockMode, but with no callback and code 12.
        Parcel createInterfaceParcel = createInterfaceParcel();
        int marker = ParcelHelper.MARKER;
        createInterfaceParcel.writeInt(z ? 1 : 0);
        transactOneway(12, createInterfaceParcel);
    }

    @Override
    public final void removeActivityUpdates(PendingIntent pendingIntent, StatusCallback p) throws RemoteException {
        // Removal passes only the intent and the callback. Activity updates use code 69 and
        // activity transitions use code 73.
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, pendingIntent);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, p);
        transactOneway(69, createInterfaceParcel);
    }

    @Override
    public final void requestActivityTransitionUpdates(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent, StatusCallback p) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, activityTransitionRequest);
        ParcelHelper.writeParcelable(createInterfaceParcel, pendingIntent);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, p);
        transactOneway(72, createInterfaceParcel);
    }

    @Override
    public final void setMockLocation(Location location, ServiceCallback callback) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, location);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, callback);
        transactOneway(85, createInterfaceParcel);
    }

    @Override
    public final void unregisterLocationReceiver(zzdb zzdb, ServiceCallback callback) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, zzdb);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, callback);
        transactOneway(89, createInterfaceParcel);
    }

    @Override
    public final void removeGeofencesByIntent(PendingIntent pendingIntent, GeofenceStatusCallback geofenceCallback, String str) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, pendingIntent);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, geofenceCallback);
        // The trailing string follows the callback; keep this order for code 2.
        createInterfaceParcel.writeString(str);
        transactOneway(2, createInterfaceParcel);
    }

    @Override
    public final void requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest, StatusResultCallback statusResultCallback) throws RemoteException {
        // Here the intent comes before the request, the reverse of the activity calls.
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, pendingIntent);
        ParcelHelper.writeParcelable(createInterfaceParcel, sleepSegmentRequest);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, statusResultCallback);
        transactOneway(79, createInterfaceParcel);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // Sends only the interface token. The reply holds the last Location and is recycled before
        // returning.
        Parcel transactAndReadException = transactAndReadException(7, createInterfaceParcel());
        Location location = (Location) ParcelHelper.readParcelable(transactAndReadException, Location.CREATOR);
        transactAndReadException.recycle();
        return location;
    }

    @Override
    public final void flushLocations(FusedLocationCallback callback) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        // The callback is written as a binder interface, so the service receives something it can
        // call back into.
        ParcelHelper.writeStrongInterface(createInterfaceParcel, callback);
        transactOneway(67, createInterfaceParcel);
    }

    @Override
    public final void setTestLocation(Location location) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        // No callback: a one-way call carrying only the location.
        ParcelHelper.writeParcelable(createInterfaceParcel, location);
        transactOneway(13, createInterfaceParcel);
    }

    @Override
    public final void updateLocationRegistration(zzdf zzdf) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        // Only the zzdf is sent, with no callback.
        ParcelHelper.writeParcelable(createInterfaceParcel, zzdf);
        transactOneway(59, createInterfaceParcel);
    }

    @Override
    public final void removeGeofencesByIds(String[] strArr, GeofenceStatusCallback geofenceCallback, String str) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        // The ids go as a string array, ahead of the callback and the trailing string.
        createInterfaceParcel.writeStringArray(strArr);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, geofenceCallback);
        createInterfaceParcel.writeString(str);
        transactOneway(3, createInterfaceParcel);
    }

    @Override
    public final CancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, LocationResultCallback resultCallback) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, currentLocationRequest);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, resultCallback);
        // Two-way call. The reply carries an optional cancel-token binder.
        Parcel transactAndReadException = transactAndReadException(87, createInterfaceParcel);
        IBinder readStrongBinder = transactAndReadException.readStrongBinder();
        int marker = CancelToken.Stub.MARKER;
        CancelToken cancelToken = null;
        // A null binder gives a null token. An in-process binder is used directly; otherwise it is
        // wrapped in a CancelTokenProxy.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            cancelToken = queryLocalInterface instanceof CancelToken ? (CancelToken) queryLocalInterface : new CancelTokenProxy(readStrongBinder, "com.google.android.gms.common.internal.ICancelToken");
        }
        transactAndReadException.recycle();
        return cancelToken;
    }

    @Override
    public final void getLastLocationWithRequest(LastLocationRequest lastLocationRequest, LocationResultCallback resultCallback) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        // Unlike getCurrentLocation, this call is one-way, so the location arrives through
        // resultCallback.
        ParcelHelper.writeParcelable(createInterfaceParcel, lastLocationRequest);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, resultCallback);
        transactOneway(82, createInterfaceParcel);
    }

    @Override
    public final void requestActivityUpdatesWithRequest(zzb request, PendingIntent pendingIntent, StatusCallback p) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, request);
        ParcelHelper.writeParcelable(createInterfaceParcel, pendingIntent);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, p);
        transactOneway(70, createInterfaceParcel);
    }

    @Override
    public final void removeActivityTransitionUpdates(PendingIntent pendingIntent, StatusCallback p) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, pendingIntent);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, p);
        transactOneway(73, createInterfaceParcel);
    }

    @Override
    public final void removeIntentRegistration(PendingIntent pendingIntent) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        // Removal is keyed by the PendingIntent alone.
        ParcelHelper.writeParcelable(createInterfaceParcel, pendingIntent);
        transactOneway(6, createInterfaceParcel);
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsResultCallback settingsCallback) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        ParcelHelper.writeParcelable(createInterfaceParcel, locationSettingsRequest);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, settingsCallback);
        // A null string fills the third argument slot. Leaving it out would change the parcel
        // layout.
        createInterfaceParcel.writeString(null);
        transactOneway(63, createInterfaceParcel);
    }

    @Override
    public final void requestActivityUpdates(long j2, PendingIntent pendingIntent) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        // The interval goes first as a long, then a fixed int 1, then the intent. All three
        // positions belong to the layout for code 5.
        createInterfaceParcel.writeLong(j2);
        int marker = ParcelHelper.MARKER;
        createInterfaceParcel.writeInt(1);
        ParcelHelper.writeParcelable(createInterfaceParcel, pendingIntent);
        transactOneway(5, createInterfaceParcel);
    }

    @Override
    public final void registerLocationReceiver(zzdb zzdb, LocationRequest locationRequest, ServiceCallback callback) throws RemoteException {
        Parcel createInterfaceParcel = createInterfaceParcel();
        // Registration and unregistration (89) both begin with the same zzdb.
        ParcelHelper.writeParcelable(createInterfaceParcel, zzdb);
        ParcelHelper.writeParcelable(createInterfaceParcel, locationRequest);
        ParcelHelper.writeStrongInterface(createInterfaceParcel, callback);
        transactOneway(88, createInterfaceParcel);
    }
}
