/*
 * Client-side binder proxy for the fused location callback that sends each call as a oneway
 * transaction, so the caller does not wait for it to be handled.
 */
package app.location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public final class FusedLocationCallbackProxy extends RemoteServiceProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    @Override
    public final void onFlush() throws RemoteException {
        // Code 2 for flush and code 1 for results match the dispatch in FusedLocationCallbackStub.
        transactOneway(2, createInterfaceParcel());
    }

    @Override
    public final void onLocationResult(zzg result) throws RemoteException {
        Parcel data = createInterfaceParcel();
        ParcelHelper.writeParcelable(data, result);
        transactOneway(1, data);
    }
}
