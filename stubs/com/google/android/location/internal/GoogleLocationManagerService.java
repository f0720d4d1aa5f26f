// Stand-in for the Google Play services location service: a server on the device, which the
// location client in app/location/internal reaches through the binder interface
// com.google.android.gms.location.internal.IGoogleLocationManagerService. It does no location work.
// It records each call it receives (the transaction code and a copy of the arguments) and answers
// every call without an exception, followed by the reply queued for that code, if any.
package com.google.android.location.internal;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class GoogleLocationManagerService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    /** One received call; data holds its arguments, read from the start. */
    public static final class Call {
        public final int code;
        public final Parcel data;

        Call(int code, Parcel data) {
            this.code = code;
            this.data = data;
        }
    }

    public final List<Call> calls = new ArrayList<>();
    /** Writes the reply of the next call with that code. */
    public final Map<Integer, Consumer<Parcel>> replies = new HashMap<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        Parcel copy = Parcel.obtain();
        copy.appendFrom(data, data.dataPosition(), data.dataAvail());
        copy.setDataPosition(0);
        calls.add(new Call(code, copy));
        reply.writeNoException();
        Consumer<Parcel> writer = replies.remove(code);
        if (writer != null) {
            writer.accept(reply);
        }
        return true;
    }
}
