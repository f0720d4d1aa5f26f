package commoninternal;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import api.Api;

/**
 * Client of one Google Play services API. Google Play services hands it the bound service and the
 * features that service offers through onPostInitComplete; until then getService throws.
 */
public abstract class BaseGmsClient implements Api.Client {
    public final Context context;
    private IInterface service;
    private Feature[] availableFeatures;

    public BaseGmsClient(Context context,
                         Looper looper,
                         int clientId,
                         ClientSettings clientSettings,
                         ConnectionCallbacks connectionCallbacks,
                         OnConnectionFailedListener onConnectionFailedListener) {
        this.context = context;
    }

    /**
     * The features may be null when the service names none.
     */
    public final void onPostInitComplete(IBinder binder, Feature[] features) {
        this.service = createServiceInterface(binder);
        this.availableFeatures = features;
    }

    public final IInterface getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }

    public final Feature[] getAvailableFeatures() {
        return availableFeatures;
    }

    public boolean requiresSignIn() {
        return false;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder iBinder);

    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public void onUserSignOut() {
    }
}
