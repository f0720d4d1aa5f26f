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
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int operation = 1;
        zzdd request = null;
        IBinder listener = null;
        IBinder callback = null;
        PendingIntent intent = null;
        IBinder fusedCallback = null;
        String id = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001':
                    operation = SafeParcelReader.readInt(parcel, header);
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
                    fusedCallback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\b':
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return LocationParcelables.zzdf(operation, request, listener, callback, intent, fusedCallback, id);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdf[size];
    }
}
