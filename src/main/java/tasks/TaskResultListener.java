/*
 * Callback that receives a task's result as a plain object.
 */
package tasks;

public interface TaskResultListener {
    void onResult(Object result);
}
