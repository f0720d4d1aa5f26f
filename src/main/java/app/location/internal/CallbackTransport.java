package app.location.internal;

import apiinternal.ListenerHolder;
import support.ListenerHandle;

/**
 * ListenerClient over one holder. A new holder clears the one it replaces; release does nothing.
 */
public final class CallbackTransport implements ListenerClient {
    private ListenerHolder holder;

    public CallbackTransport(ListenerHandle handle) {
        this.holder = handle;
    }

    @Override
    public synchronized ListenerHolder getHolder() {
        return holder;
    }

    @Override
    public synchronized void updateHolder(ListenerHolder newHolder) {
        if (holder != newHolder) {
            holder.clear();
            holder = newHolder;
        }
    }

    @Override
    public void release() {
    }
}
