package app.location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofenceStatusCodes;

import support.TaskResults;

/**
 * Turns geofence status callbacks into task results. Subclasses must be GeofenceStatusCallback,
 * because this is cast to one.
 */
public abstract class GeofenceStatusCallbackStub extends BinderStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // All three codes read an int status code and map it with GeofenceStatusCodes.zza. Codes 1
        // and 2 also carry a string array and code 3 a PendingIntent. These are read only to
        // consume the parcel before enforceNoDataAvail.
        if (code != 1) {
            if (code == 2) {
                int readInt = parcel.readInt();
                parcel.createStringArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                TaskResults.setResultOrException(new Status(GeofenceStatusCodes.zza(readInt), null), null, ((GeofenceStatusCallback) this).taskSource);
            } else if (code != 3) {
                return false;
            } else {
                int readInt2 = parcel.readInt();
                PendingIntent pendingIntent = (PendingIntent) ParcelHelper.readParcelable(parcel, PendingIntent.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                TaskResults.setResultOrException(new Status(GeofenceStatusCodes.zza(readInt2), null), null, ((GeofenceStatusCallback) this).taskSource);
            }
        } else {
            int readInt3 = parcel.readInt();
            parcel.createStringArray();
            ParcelHelper.enforceNoDataAvail(parcel);
            TaskResults.setResultOrException(new Status(GeofenceStatusCodes.zza(readInt3), null), null, ((GeofenceStatusCallback) this).taskSource);
        }
        return true;
    }

    public GeofenceStatusCallbackStub(String str) {
        super(str);
    }
}
