package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzg;

public final class StatusCreator implements Parcelable.Creator {
    public StatusCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int r = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        while (parcel.dataPosition() < r) {
            int k = parcel.readInt();
            // Field 1 holds the status; any other field is skipped.
            if (((char) k) != '\u0001') {
                SafeParcelReader.skipUnknownField(parcel, k);
            } else {
                status = SafeParcelReader.createParcelable(parcel, k, Status.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, r);
        return new zzg(status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzg[i];
    }
}
