package app.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdb;

public final class LocationUpdateDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.r(parcel);
        int resultCode = 0;
        IBinder listener = null;
        IBinder requestCallback = null;
        PendingIntent intent = null;
        String label = null;
        String tag = null;

        while(parcel.dataPosition() < i) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001':
                    resultCode = SafeParcelReader.m(header, parcel);
                    break;
                case '\u0002':
                    listener = SafeParcelReader.l(header, parcel);
                    break;
                case '\u0003':
                    requestCallback = SafeParcelReader.l(header, parcel);
                    break;
                case '\u0004':
                    intent = SafeParcelReader.e(parcel, header, PendingIntent.CREATOR);
                    break;
                case '\u0005':
                    label = SafeParcelReader.f(header, parcel);
                    break;
                case '\u0006':
                    tag = SafeParcelReader.f(header, parcel);
                    break;
                default:
                    SafeParcelReader.q(header, parcel);
            }
        }

        SafeParcelReader.i(i, parcel);
        return new zzdb(resultCode, listener, requestCallback, intent, label, tag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdb[i];
    }
}
