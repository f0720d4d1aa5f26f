package app.location.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

import apiinternal.StatusUtils;
import tasks.TaskCompletionSource;

/**
 * Completes tcs from the status the service reports for a request. With a relay, the flush that
 * ends the request is passed on to it: kind 1 to a LocationCallbackRelay, kind 0 to a
 * LocationListenerRelay.
 */
public final class RequestCallbackAdapter extends FusedLocationCallbackStub {
    public final Object result;
    public final TaskCompletionSource tcs;
    public final IInterface relay;
    public final int kind;

    public RequestCallbackAdapter(Object result, TaskCompletionSource tcs) {
        this.result = result;
        this.tcs = tcs;
        this.relay = null;
        this.kind = -1;
    }

    public RequestCallbackAdapter(TaskCompletionSource tcs, IInterface relay, int kind) {
        this.result = null;
        this.tcs = tcs;
        this.relay = relay;
        this.kind = kind;
    }

    @Override
    public void onLocationResult(zzg status) {
        StatusUtils.setResult(status.getStatus(), result, tcs);
    }

    @Override
    public void onFlush() throws RemoteException {
        if (kind == 1) {
            ((LocationCallbackRelay) relay).zzf();
        } else if (kind == 0) {
            ((LocationListenerRelay) relay).zze();
        }
    }
}
