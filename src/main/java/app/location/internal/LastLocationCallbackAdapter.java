package app.location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import apiinternal.StatusUtils;
import tasks.TaskCompletionSource;

/**
 * Completes the task with the reported Location, or fails it with the Status. Code 1 carries a
 * Status and a Location; other codes are not handled.
 */
public final class LastLocationCallbackAdapter extends BinderStub implements LocationResultCallback {
    public final TaskCompletionSource tcs;

    public LastLocationCallbackAdapter(TaskCompletionSource tcs) {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
        this.tcs = tcs;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
        Location location = (Location) ParcelHelper.readParcelable(data, Location.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onLocationStatus(status, location);
        return true;
    }

    @Override
    public void onLocationStatus(Status status, Location location) {
        StatusUtils.setResult(status, location, tcs);
    }
}
