package app.task

/** Binds the camera once the provider future completes: the camera kinds of TaskRunnable. */
typealias CameraProviderListener = TaskRunnable
