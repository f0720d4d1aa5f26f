package app.location.internal;

import android.os.IInterface;

/**
 * Binder the service reports a location settings check to.
 */
public interface SettingsResultCallback extends IInterface {
}
