/*
 * Turns a finished task into a Status result for a holder: success becomes RESULT_SUCCESS, and
 * failure becomes a failed Status chosen from the task's state. It is registered as a
 * CompletionListener, and each onComplete call reports to the holder once, through either
 * setResult or setFailedResult.
 */
package app.location.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import tasks.BaseTask;
import tasks.CompletionListener;
import tasks.TaskImpl;

public final class TaskStatusCallback implements CompletionListener {
    /**
     * Selects a branch in onComplete: 0 has its own case, and every other value takes the default,
     * which follows the same steps.
     */
    public final int kind;
    public final BaseImplementation.ResultHolder<Status> holder;

    public TaskStatusCallback(BaseImplementation.ResultHolder<Status> holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onComplete(BaseTask task) {
        switch (kind) {
            case 0:
                // Success always reports RESULT_SUCCESS, whatever value the task holds.
                if (task.isSuccessful()) {
                    holder.setResult(Status.RESULT_SUCCESS);
                    return;
                }
                Status status;
                // The task must be a TaskImpl, because its canceled field is read directly; any
                // other BaseTask type fails this cast.
                TaskImpl taskImpl = (TaskImpl) task;
                // Cancellation is checked first, so a canceled task reports RESULT_CANCELED even if
                // it also holds an exception. An ApiException passes on its own status; any other
                // exception maps to RESULT_INTERNAL_ERROR.
                if (!taskImpl.canceled) {
                    Exception exception = task.getException();

                    if (exception instanceof ApiException) {
                        status = ((ApiException) exception).getStatus();
                    } else {
                        status = Status.RESULT_INTERNAL_ERROR;
                    }
                } else {
                    status = Status.RESULT_CANCELED;
                }
                // For example, a task that failed with an ApiException holding some Status passes
                // that Status on, while one that failed with an IllegalStateException gets
                // RESULT_INTERNAL_ERROR.
                holder.setFailedResult(status);
                return;
            default:
                // Uses the same mapping as case 0: success is checked first, then cancellation,
                // and then the exception's type decides the Status.
                if (task.isSuccessful()) {
                    holder.setResult(Status.RESULT_SUCCESS);
                    return;
                }
                Status status2;
                TaskImpl taskImpl2 = (TaskImpl) task;
                if (!taskImpl2.canceled) {
                    Exception exception = task.getException();

                    if (exception instanceof ApiException) {
                        status2 = ((ApiException) exception).getStatus();
                    } else {
                        status2 = Status.RESULT_INTERNAL_ERROR;
                    }
                } else {
                    status2 = Status.RESULT_CANCELED;
                }
                holder.setFailedResult(status2);
                return;
        }
    }
}
