package app.location.internal;

import tasks.TaskSource;

public final class OperationTasks {
    private OperationTasks() {
    }

    /**
     * A new source whose completion is reported to the node as a Status.
     */
    public static TaskSource sourceFor(Node node) {
        TaskSource source = new TaskSource();
        source.task.addListener(new TaskStatusCallback(node, 0));
        return source;
    }
}
