package common;

import android.os.IBinder;

import app.location.internal.RemoteServiceProxy;

public final class CancelTokenProxy extends RemoteServiceProxy implements CancelToken {
    public CancelTokenProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
