package support;

import apiinternal.StatusListener;

/**
 * A status binder the service reports a call's Status to.
 */
public interface StatusCallback extends StatusListener {
}
