/*
 * Callback a TaskImpl runs once its task has completed.
 */
package tasks;

public interface CompletionListener {
    void onComplete(BaseTask task);
}
