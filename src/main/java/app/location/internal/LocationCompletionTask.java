/*
 * Runs when a listener relay signals completion: it ignores the listener it is given and calls
 * release on the relay's ListenerClient.
 */
package app.location.internal;

import apiinternal.ListenerHolder;

public final class LocationCompletionTask implements ListenerHolder.Notifier {
    public final LocationListenerRelay relay;

    public LocationCompletionTask(LocationListenerRelay relay) {
        this.relay = relay;
    }

    @Override
    public final void notifyListener(Object listener) {
        relay.client.release();
    }
}
