/*
 * Binds to the location manager service and turns each request into a binder call. Where two calls
 * exist, it picks between a callback-based call and an older fallback by checking the features the
 * connected service advertises. Listener and callback registrations are kept in maps from the
 * holder's ListenerKey to the relay object the service talks to, so a later removal finds the same
 * relay; each map is locked on itself. Results reach callers through a TaskCompletionSource, set
 * either directly or by an adapter the service calls back. Signing out clears all three maps
 * locally.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.LocationParcelables;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.zzm;

import java.util.List;

import apiinternal.ListenerHolder;
import commoninternal.BaseGmsClient;
import commoninternal.ClientSettings;
import tasks.TaskCompletionSource;

public final class LocationServiceClient extends BaseGmsClient {
    /**
     * ListenerKey to LocationListenerRelay; read and written only inside synchronized blocks on
     * this map.
     */
    public final SimpleArrayMap locationListeners = new SimpleArrayMap();
    /**
     * ListenerKey to LocationCallbackRelay, guarded the same way by its own lock.
     */
    public final SimpleArrayMap locationCallbacks = new SimpleArrayMap();
    /**
     * Cleared with the other two maps in onUserSignOut.
     */
    public final SimpleArrayMap pendingIntentListeners = new SimpleArrayMap();

    public LocationServiceClient(Context context,
                                 Looper looper,
                                 ClientSettings clientSettings,
                                 ConnectionCallbacks connectionCallbacks,
                                 OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 23, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    /**
     * With feature zzg the service completes the task through TaskBooleanCallback; otherwise the
     * plain binder call is made and the task is completed here.
     */
    public final void setMockMode(TaskCompletionSource tcs, boolean isMockMode) throws RemoteException {
        if (isFeatureSupported(zzm.zzg)) {
            ((LocationManagerService) this.getService()).setMockModeWithCallback(isMockMode, new TaskBooleanCallback(null, tcs));
        } else {
            ((LocationManagerService) this.getService()).setMockMode(isMockMode);
            // Reached only if setMockMode returned without throwing; a RemoteException propagates
            // and leaves the task unset.
            tcs.setResult(null);
        }
    }

    /**
     * The task gets FALSE when no relay is registered for the key. Otherwise the relay leaves the
     * map and its holder is cleared before the service is contacted. With removeRequests false
     * only local state changes and the task gets true; with it true the service reports the
     * outcome through the adapter.
     */
    public final void removeLocationCallbackUpdates(ListenerHolder.ListenerKey listenerKey, boolean removeRequests, TaskCompletionSource tcs) throws RemoteException {
        synchronized (this.locationCallbacks) {
            // remove both looks up and unregisters under the lock, so two concurrent removals for
            // one key cannot both find the relay.
            LocationCallbackRelay relay = (LocationCallbackRelay) this.locationCallbacks.remove(listenerKey);
            if (relay == null) {
                tcs.setResult(Boolean.FALSE);
            } else {
                relay.client.getHolder().clear();
                if (removeRequests) {
                    // Both service paths carry the removed relay; the fallback wraps it in a zzdf
                    // with operation code 2, the code every removal here passes, while the request
                    // methods pass 1.
                    if (isFeatureSupported(zzm.zzj)) {
                        ((LocationManagerService)this.getService()).removeLocationUpdates(zzdb.zzb(null, relay, null, null), new TaskBooleanCallback(true, tcs));
                    } else {
                        ((LocationManagerService)this.getService()).sendRequest(LocationParcelables.zzdf(2, (zzdd)null, null, relay,
                                null, new RequestCallbackAdapter(true, tcs), null));
                    }
                } else {
                    // Only the map entry is gone; nothing is sent to the service.
                    tcs.setResult(true);
                }
            }
        }
    }

    /**
     * Same flow as removeLocationCallbackUpdates for listener relays: the relay is built into the
     * descriptor with zzdb.zzc instead of zzb, and takes zzdf's third argument instead of its
     * fourth.
     */
    public final void removeLocationListenerUpdates(ListenerHolder.ListenerKey listenerKey, boolean removeRequests, TaskCompletionSource tcs) throws RemoteException {
        synchronized (this.locationListeners) {
            LocationListenerRelay relay = (LocationListenerRelay) this.locationListeners.remove(listenerKey);
            if (relay == null) {
                tcs.setResult(Boolean.FALSE);
            } else {
                relay.client.getHolder().clear();
                if (removeRequests) {
                    if (isFeatureSupported(zzm.zzj)) {
                        ((LocationManagerService)this.getService()).removeLocationUpdates(zzdb.zzc(null, relay, null, null), new TaskBooleanCallback(true, tcs));
                    } else {
                        ((LocationManagerService)this.getService()).sendRequest(LocationParcelables.zzdf(2, (zzdd)null, relay, null,
                                null, new RequestCallbackAdapter(true, tcs), null));
                    }
                } else {
                    tcs.setResult(true);
                }
            }
        }
    }

    /**
     * Consults no local map; the PendingIntent alone identifies the registration, and either
     * adapter completes the task with null.
     */
    public final void removeIntentUpdates(PendingIntent intent, TaskCompletionSource tcs) throws RemoteException {
        if (isFeatureSupported(zzm.zzj)) {
            ((LocationManagerService)this.getService()).removeLocationUpdates(zzdb.zza(intent, null, null), new TaskBooleanCallback(null, tcs));
        } else {
            ((LocationManagerService)this.getService()).sendRequest(LocationParcelables.zzdf(2, (zzdd)null, null, null,
                    intent, new RequestCallbackAdapter(null, tcs), null));
        }
    }

    /**
     * Supported only if the service offers a feature with an equal name and a version at least the
     * requested one; e.g. an offered version 2 meets a requested 1 or 2 but fails a requested 3. A
     * null feature list means unsupported.
     */
    public final boolean isFeatureSupported(Feature feature) {
        Feature[] featureArray = this.getAvailableFeatures();
        if (null == featureArray) {
            return false;
        } else {
            Feature compatibleFeature = null;
            int featureCount = featureArray.length;

            int index = 0;

            while(true) {
                // Running past the last entry without a name match means the feature is absent.
                if (index >= featureCount) {
                    compatibleFeature = null;
                    break;
                }

                Feature currentFeature = featureArray[index];
                // The first entry with an equal name decides; later duplicates are never consulted.
                if (feature.getName().equals(currentFeature.getName())) {
                    compatibleFeature = currentFeature;
                    break;
                }

                ++index;
            }

            if (null == compatibleFeature) {
                return false;
            } else {
                return compatibleFeature.getVersion() >= feature.getVersion();
            }
        }
    }

    /**
     * With feature zzf the service answers later through the adapter; otherwise the synchronous
     * call's Location becomes the task result right away.
     */
    public final void getLastLocation(LastLocationRequest lastLocationRequest, TaskCompletionSource tcs) throws RemoteException {
        if (isFeatureSupported(zzm.zzf)) {
            ((LocationManagerService)this.getService()).getLastLocationWithCallback(lastLocationRequest, new LastLocationCallbackAdapter(tcs));
        } else {
            tcs.setResult(((LocationManagerService)this.getService()).getLastLocation());
        }
    }

    /**
     * Without feature zzj, an existing relay for the same key is reused and only its holder is
     * replaced, so the service keeps the same binder object. With zzj a new relay always replaces
     * the map entry and any earlier relay is sent along as the previous one. The request and the
     * map change happen under the same lock, so concurrent calls for one key are serialized.
     */
    public final void requestLocationCallbackUpdates(ListenerClient callback, LocationRequest request, TaskCompletionSource tcs) throws RemoteException {
        ListenerHolder listenerHolder = callback.getHolder();
        ListenerHolder.ListenerKey callbackKey = listenerHolder.key;
        // Throws NullPointerException for a holder without a key, before any map or service
        // change.
        callbackKey.getClass();
        // Read once, before the lock; the same answer drives both the reuse choice and the service
        // call.
        boolean supportsLocationCallback = isFeatureSupported(zzm.zzj);
        synchronized (this.locationCallbacks) {
            LocationCallbackRelay relay = (LocationCallbackRelay) this.locationCallbacks.get(callbackKey);
            LocationCallbackRelay activeRelay;
            LocationCallbackRelay previousRelay;
            if (null != relay && !supportsLocationCallback) {
                relay.client.updateHolder(listenerHolder);
                activeRelay = relay;
                previousRelay = null;
            } else {
                activeRelay = new LocationCallbackRelay(callback);
                // put overwrites the earlier relay for this key, which is kept in previousRelay.
                this.locationCallbacks.put(callbackKey, activeRelay);
                previousRelay = relay;
            }

            int keyHash = System.identityHashCode(callbackKey.target);
            // For example a key type "T" with identity hash 12345 gives "T@12345"; identity
            // hashing means two equal but distinct targets get different ids.
            String callbackId = callbackKey.type + "@" + keyHash;
            if (supportsLocationCallback) {
                // previousRelay is null when no relay was registered, so there is nothing to pass as
                // the previous one.
                if (null == previousRelay) {
                    ((LocationManagerService)this.getService()).requestLocationUpdatesWithCallback(zzdb.zzb(null, activeRelay, null, callbackId), request, new TaskBooleanCallback(null, tcs));
                } else {
                    ((LocationManagerService)this.getService()).requestLocationUpdatesWithCallback(zzdb.zzb(previousRelay, activeRelay, null, callbackId), request, new TaskBooleanCallback(null, tcs));
                }
            } else {
                // The builder copies the request and zzb(null) is applied to the copy, so the
                // caller's LocationRequest is left unchanged.
                LocationRequest.Builder builderCopy = new LocationRequest.Builder(request);
                builderCopy.zzb((String) null);

                LocationRequest copy = builderCopy.build();
                zzdd internalRequest = zzdd.zza(null, copy);
                // Unlike the removal adapters, this one is given the relay and the value 1; the
                // listener variant passes 0.
                RequestCallbackAdapter adapter = new RequestCallbackAdapter(tcs, activeRelay, 1);
                ((LocationManagerService)this.getService()).sendRequest(LocationParcelables.zzdf(1, internalRequest, null, activeRelay,
                        null, adapter, callbackId));
            }
        }
    }

    /**
     * Same flow as requestLocationCallbackUpdates for LocationListener relays, using the listener
     * map and its lock, zzdb.zzc, and zzdf's third argument.
     */
    public final void requestLocationListenerUpdates(ListenerClient listener, LocationRequest request, TaskCompletionSource tcs) throws RemoteException {
        ListenerHolder listenerHolder = listener.getHolder();
        ListenerHolder.ListenerKey listenerKey = listenerHolder.key;
        listenerKey.getClass();
        boolean supportsLocationCallback = this.isFeatureSupported(zzm.zzj);
        synchronized (this.locationListeners) {
            LocationListenerRelay relay = (LocationListenerRelay) this.locationListeners.get(listenerKey);
            LocationListenerRelay activeRelay;
            LocationListenerRelay previousRelay;
            if (null != relay && !supportsLocationCallback) {
                relay.client.updateHolder(listenerHolder);
                activeRelay = relay;
                previousRelay = null;
            } else {
                activeRelay = new LocationListenerRelay(listener);
                this.locationListeners.put(listenerKey, activeRelay);
                previousRelay = relay;
            }

            int keyHash = System.identityHashCode(listenerKey.target);
            String callbackId = listenerKey.type + "@" + keyHash;
            if (supportsLocationCallback) {
                if (null == previousRelay) {
                    ((LocationManagerService)this.getService()).requestLocationUpdatesWithCallback(zzdb.zzc(null, activeRelay, null, callbackId), request, new TaskBooleanCallback(null, tcs));
                } else {
                    ((LocationManagerService)this.getService()).requestLocationUpdatesWithCallback(zzdb.zzc(previousRelay, activeRelay, null, callbackId), request, new TaskBooleanCallback(null, tcs));
                }
            } else {
                LocationRequest.Builder builderCopy = new LocationRequest.Builder(request);
                builderCopy.zzb((String) null);

                LocationRequest copy = builderCopy.build();
                zzdd internalRequest = zzdd.zza(null, copy);
                RequestCallbackAdapter adapter = new RequestCallbackAdapter(tcs, activeRelay, 0);
                ((LocationManagerService)this.getService()).sendRequest(LocationParcelables.zzdf(1, internalRequest, activeRelay, null, null, adapter, callbackId));
            }
        }
    }

    /**
     * Keeps no local state for intents; the newer path sends the PendingIntent directly, and the
     * fallback builds a copied request and an id.
     */
    public final void requestIntentUpdates(PendingIntent intent, LocationRequest request, TaskCompletionSource tcs) throws RemoteException {
        if (isFeatureSupported(zzm.zzj)) {
            ((LocationManagerService)this.getService()).requestLocationUpdatesWithCallback(zzdb.zza(intent, null, null), request, new TaskBooleanCallback(null, tcs));
        } else {
            LocationRequest.Builder builderCopy = new LocationRequest.Builder(request);
            builderCopy.zzb((String) null);
            LocationRequest copy = builderCopy.build();
            zzdd internalRequest = zzdd.zza(null, copy);
            RequestCallbackAdapter adapter = new RequestCallbackAdapter(null, tcs);
            // Uses hashCode rather than identity hash, so equal PendingIntent objects yield the
            // same id.
            String intentId = "PendingIntent@" + intent.hashCode();
            ((LocationManagerService)this.getService()).sendRequest(LocationParcelables.zzdf(1, internalRequest, null, null,
                    intent, adapter, intentId));
        }
    }

    /**
     * A null or empty list fails with IllegalArgumentException before any service call.
     */
    public final void removeGeofencesById(List list, TaskCompletionSource tcs) throws RemoteException {
        Preconditions.checkArgument(list != null && !list.isEmpty(), "geofenceRequestIds can't be null nor empty.");
        // An element that is not a String makes toArray throw ArrayStoreException.
        String[] stringArray = (String[]) list.toArray(new String[0]);
        LocationManagerService geofencingService = (LocationManagerService) this.getService();
        GeofenceStatusCallbackAdapter statusCallback = new GeofenceStatusCallbackAdapter(tcs);
        geofencingService.removeGeofences(stringArray, statusCallback, this.context.getPackageName());
    }

    /**
     * Same split as setMockMode: feature zzh selects the callback call; otherwise the task gets
     * null once the plain call returns.
     */
    public final void setMockLocation(Location mockLocation, TaskCompletionSource tcs) throws RemoteException {
        if (isFeatureSupported(zzm.zzh)) {
            ((LocationManagerService)this.getService()).setMockLocationWithCallback(mockLocation, new TaskBooleanCallback(null, tcs));
        } else {
            ((LocationManagerService)this.getService()).setMockLocationOnly(mockLocation);
            tcs.setResult(null);
        }
    }

    @Override
    public final int getMinApkVersion() {
        return 11717000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null service.
        IInterface service = null;
        if(iBinder != null) {
            // This literal equals the value getServiceDescriptor returns.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
            // A binder in this process may already expose the interface object, which is then used
            // directly; otherwise a LocationManagerServiceProxy marshals calls over the binder.
            if(localInterface instanceof LocationManagerService) {
                service = localInterface;
            }
            else {
                service = new LocationManagerServiceProxy(iBinder);
            }
        }
        return service;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return zzm.zzl;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public final void onUserSignOut() {
        System.currentTimeMillis();
        // Each map is cleared under its own lock, one after the other; no removal is sent to the
        // service.
        synchronized (this.locationListeners) {
            this.locationListeners.clear();
        }

        synchronized (this.locationCallbacks) {
            this.locationCallbacks.clear();
        }

        synchronized (this.pendingIntentListeners) {
            this.pendingIntentListeners.clear();
        }
    }
}
