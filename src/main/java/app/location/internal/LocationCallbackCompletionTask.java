package app.location.internal;

import apiinternal.ListenerHolder;

/**
 * Completion of a callback request releases the relay's client; the callback is not called.
 */
public final class LocationCallbackCompletionTask implements ListenerHolder.Notifier {
    public final LocationCallbackRelay relay;

    public LocationCallbackCompletionTask(LocationCallbackRelay relay) {
        this.relay = relay;
    }

    @Override
    public void notifyListener(Object listener) {
        relay.client.release();
    }
}
