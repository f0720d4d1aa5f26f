package apiinternal;

import android.os.RemoteException;

/**
 * One call on a connected client that completes the given task source.
 */
public interface Dispatcher {
    void execute(Object client, Object tcs) throws RemoteException;
}
