package app.location.internal;

import support.StatusCallback;

/**
 * The status binder the location service completes a call through.
 */
public interface ServiceCallback extends StatusCallback {
}
