/*
 * Receiving side of the fused location callback: it decodes incoming transactions and forwards
 * them to the abstract onLocationResult and onFlush.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            zzg result = (zzg) ParcelHelper.readParcelable(data, zzg.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onLocationResult(result);
        } else if (code != 2) {
            return false;
        } else {
            onFlush();
        }
        return true;
    }
}
