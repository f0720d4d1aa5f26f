/*
 * Keeps a task's completion state under the task's own lock and runs listeners outside that lock.
 * complete records the first result or exception and takes over the pending listeners; any later
 * completion does nothing. addListener either queues a listener or, once the task is complete,
 * runs it at once on the caller's thread.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The task a TaskCompletionSource completes. The first completion wins; each listener runs once,
 * right away if the task has already completed.
 */
public final class TaskImpl extends Task {
    public boolean complete;
    public boolean canceled;
    private Object result;
    private Exception exception;
    private final List<CompletionListener> listeners = new ArrayList<>();

    @Override
    public synchronized boolean isSuccessful() {
        // A canceled task, or one completed with an exception, is not successful; a null result
        // still counts as success.
        return complete && !canceled && exception == null;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public synchronized Object getResult() {
        return result;
    }

    public void addListener(CompletionListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        // Runs outside the lock, so a listener that calls back into the task does not do so while
        // holding its monitor.
        listener.onComplete(this);
    }

    void complete(Object result, Exception exception) {
        List<CompletionListener> toRun;
        synchronized (this) {
            if (complete) {
                return;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            // The copy lets the listeners run after the lock is released, as in addListener.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompletionListener listener : toRun) {
            listener.onComplete(this);
        }
    }
}
