/*
 * Binder interface the location service uses to report a finished flush or a location result back
 * to the client.
 */
package app.location.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public interface FusedLocationCallback extends IInterface {
    void onFlush() throws RemoteException;

    void onLocationResult(zzg result) throws RemoteException;
}
