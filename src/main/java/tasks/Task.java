package tasks;

/**
 * A task whose successful outcome carries a result.
 */
public abstract class Task extends BaseTask {
    public abstract Object getResult();
}
