/*
 * Delivers one Location to a listener when its holder runs notifiers; the listener is cast to
 * LocationListener, so a listener of any other type fails with ClassCastException.
 */
package app.location.internal;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

import apiinternal.ListenerHolder;

public final class LocationChangedTask implements ListenerHolder.Notifier {
    public final Location location;

    public LocationChangedTask(Location location) {
        this.location = location;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationListener) listener).onLocationChanged(location);
    }
}
