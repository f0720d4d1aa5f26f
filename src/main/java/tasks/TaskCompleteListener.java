/*
 * Callbacks for a task's failure and completion, each given the task.
 */
package tasks;

public interface TaskCompleteListener {
    void onFailure(Task task);

    void onComplete(Task task);
}
