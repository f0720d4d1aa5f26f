package support;

import java.util.concurrent.Executor;

import apiinternal.ListenerHolder;

/**
 * The listener holder a legacy request registers.
 */
public class ListenerHandle extends ListenerHolder {
    public ListenerHandle(Executor executor, Object listener, String type) {
        super(executor, listener, type);
    }
}
