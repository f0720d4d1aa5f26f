package support;

import apiinternal.ListenerHolder;

public final class ListenerHandles {
    private ListenerHandles() {
    }

    /**
     * The key a holder made for this listener and type carries.
     */
    public static ListenerHolder.ListenerKey createKey(Object listener, String type) {
        return new ListenerHolder.ListenerKey(listener, type);
    }
}
