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
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        IBinder previous = null;
        IBinder binder = null;
        PendingIntent intent = null;
        String label = null;
        String id = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001':
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    previous = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\u0003':
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\u0004':
                    intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case '\u0005':
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return LocationParcelables.zzdb(type, previous, binder, intent, label, id);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdb[size];
    }
}
