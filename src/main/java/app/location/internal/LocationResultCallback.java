package app.location.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder the service reports a location request's Status and Location to.
 */
public interface LocationResultCallback extends IInterface {
    void onLocationStatus(Status status, Location location) throws RemoteException;
}
