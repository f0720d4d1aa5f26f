package app.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.LocationParcelables;
import com.google.android.gms.internal.location.zzdb;

public final class LocationUpdateDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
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
                    resultCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    listener = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\u0003':
                    requestCallback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\u0004':
                    intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case '\u0005':
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, i);
        return LocationParcelables.zzdb(resultCode, listener, requestCallback, intent, label, tag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdb[i];
    }
}
