/*
 * Supplies BaseGmsClient with the location manager service's descriptor, start action and minimum
 * APK version, and turns the connected binder into a LocationManagerService.
 */
package app.location.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import commoninternal.BaseGmsClient;
import commoninternal.ClientSettings;

/**
 * Client of the location service for the calls that need no listener bookkeeping.
 */
public final class GoogleLocationClient extends BaseGmsClient {
    public GoogleLocationClient(Context context,
                                Looper looper,
                                int clientId,
                                ClientSettings clientSettings,
                                ConnectionCallbacks connectionCallbacks,
                                OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, clientId, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public int getMinApkVersion() {
        return 11717000;
    }

    @Override
    public IInterface createServiceInterface(IBinder iBinder) {
        // With no binder there is nothing to wrap, so null is returned.
        if (iBinder == null) {
            return null;
        }
        // A non-null local interface appears only when the binder lives in this process under the
        // same descriptor. It is used directly if it already implements LocationManagerService;
        // otherwise calls go through the proxy's transactions.
        IInterface localInterface = iBinder.queryLocalInterface(getServiceDescriptor());
        return localInterface instanceof LocationManagerService ? localInterface : new LocationManagerServiceProxy(iBinder);
    }

    @Override
    public String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }
}
