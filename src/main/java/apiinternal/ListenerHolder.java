/*
 * Delivers events to one listener on the holder's executor and identifies that listener by object
 * identity plus a type string. clear only nulls the field, so notifiers already queued still run
 * but find no listener and do nothing.
 */
package apiinternal;

import java.util.concurrent.Executor;

/**
 * Holds one listener and runs notifiers on it through an executor. Once cleared, notifiers are
 * dropped.
 */
public class ListenerHolder {
    private final Executor executor;
    /**
     * Volatile so that a clear on one thread is seen by the executor's thread.
     */
    private volatile Object listener;
    public final ListenerKey key;

    public ListenerHolder(Executor executor, Object listener, String type) {
        this.executor = executor;
        this.listener = listener;
        this.key = new ListenerKey(listener, type);
    }

    public void clear() {
        this.listener = null;
    }

    public void notifyListeners(Notifier notifier) {
        executor.execute(() -> {
            // Read once into a local, so a clear between the check and the call cannot hand null
            // to the notifier.
            Object current = this.listener;
            if (current != null) {
                notifier.notifyListener(current);
            }
        });
    }

    /**
     * Equal for the same listener object and the same type.
     */
    public static final class ListenerKey {
        public final Object target;
        public final String type;

        public ListenerKey(Object target, String type) {
            this.target = target;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            // Targets compare by reference, which matches the identityHashCode used in hashCode.
            return o instanceof ListenerKey && ((ListenerKey) o).target == target && ((ListenerKey) o).type.equals(type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(target) * 31 + type.hashCode();
        }
    }

    public interface Notifier {
        void notifyListener(Object listener);
    }
}
