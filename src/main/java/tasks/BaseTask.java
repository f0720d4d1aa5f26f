package tasks;

/**
 * The outcome of a unit of work, read once it has completed.
 */
public abstract class BaseTask {
    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
