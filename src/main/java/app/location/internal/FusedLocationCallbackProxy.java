package app.location.internal;

import android.os.IBinder;

/**
 * Client-side binder proxy for FusedLocationCallback. The caller supplies the interface
 * descriptor.
 */
public final class FusedLocationCallbackProxy extends RemoteServiceProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
