package app.location.internal;

import apiinternal.ListenerHolder;

/**
 * Gives a relay the holder its events are delivered through.
 */
public interface ListenerClient {
    ListenerHolder getHolder();

    void updateHolder(ListenerHolder holder);

    void release();
}
