package app.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.LocationParcelables;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.internal.location.zzdf;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int requestCode = 1;
        zzdd request = null;
        IBinder listener = null;
        IBinder callback = null;
        PendingIntent intent = null;
        IBinder tag = null;
        String resultCode = null;

        while(parcel.dataPosition() < i) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001':
                    requestCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    request = SafeParcelReader.createParcelable(parcel, header, zzdd.CREATOR);
                    break;
                case '\u0003':
                    listener = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\u0004':
                    intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case '\u0005':
                    callback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\u0006':
                    tag = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\b':
                    resultCode = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, i);
        return LocationParcelables.zzdf(requestCode, request, listener, callback, intent, tag, resultCode);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdf[i];
    }
}
