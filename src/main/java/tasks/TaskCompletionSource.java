package tasks;

import android.location.Location;

/**
 * Completes its task once, with a result or an exception.
 */
public class TaskCompletionSource {
    /**
     * Receives a location as the result of the task.
     */
    public interface Sink {
        void onLocation(Location location);
    }

    public final TaskImpl task = new TaskImpl();
    public final Sink sink = this::setResult;

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    /**
     * Same as setException.
     */
    public void setError(Exception exception) {
        setException(exception);
    }
}
