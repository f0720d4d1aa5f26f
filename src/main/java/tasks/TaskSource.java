package tasks;

/**
 * The completion source of one legacy operation (see OperationTasks.sourceFor).
 */
public final class TaskSource extends TaskCompletionSource {
}
