package apiinternal;

import com.google.android.gms.common.api.Status;

import app.location.internal.ResultCallbackAdapter;

/**
 * Status binder that hands the reported Status to an adapter as its result.
 */
public final class ResultListenerWrapper extends StatusListener.BaseStatusCallback {
    public final ResultCallbackAdapter adapter;

    public ResultListenerWrapper(ResultCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStatus(Status status) {
        adapter.onResult(status);
    }
}
