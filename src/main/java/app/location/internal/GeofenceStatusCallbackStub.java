/*
 * Receives geofence status transactions and completes the task of the GeofenceStatusCallback it
 * belongs to, using a Status built from the reported code. Codes 1, 2 and 3 each read an int
 * status code plus one trailing value, which is read only to advance the parcel and then
 * discarded.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofenceStatusCodes;

import support.TaskResults;

public abstract class GeofenceStatusCallbackStub extends BinderStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code == 2) {
                int statusCode = data.readInt();
                data.createStringArray();
                ParcelHelper.enforceNoDataAvail(data);
                // This object must be a GeofenceStatusCallback, because its taskSource is reached
                // through a cast; a subclass of any other type fails here.
                TaskResults.setResultOrException(new Status(GeofenceStatusCodes.zza(statusCode), null), null, ((GeofenceStatusCallback) this).taskSource);
            } else if (code != 3) {
                return false;
            } else {
                int statusCode = data.readInt();
                // Code 3 carries a PendingIntent instead of a string array, but it is also read
                // and dropped.
                ParcelHelper.readParcelable(data, PendingIntent.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskResults.setResultOrException(new Status(GeofenceStatusCodes.zza(statusCode), null), null, ((GeofenceStatusCallback) this).taskSource);
            }
        } else {
            int statusCode = data.readInt();
            data.createStringArray();
            ParcelHelper.enforceNoDataAvail(data);
            TaskResults.setResultOrException(new Status(GeofenceStatusCodes.zza(statusCode), null), null, ((GeofenceStatusCallback) this).taskSource);
        }
        return true;
    }

    public GeofenceStatusCallbackStub(String descriptor) {
        super(descriptor);
    }
}
