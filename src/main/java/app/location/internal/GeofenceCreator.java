package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdh;

public final class GeofenceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String requestId = null;
        short type = 0;
        double latitude = 0.0;
        double longitude = 0.0;
        float radius = 0.0f;
        long expirationTime = 0L;
        int transitionTypes = 0;
        int loiteringDuration = 0;
        int notificationResponsiveness = -1;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001':
                    requestId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    expirationTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0003':
                    type = SafeParcelReader.readShort(parcel, header);
                    break;
                case '\u0004':
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case '\u0005':
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case '\u0006':
                    radius = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\u0007':
                    transitionTypes = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\b':
                    loiteringDuration = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\t':
                    notificationResponsiveness = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzdh(requestId, transitionTypes, type, latitude, longitude, radius, expirationTime, loiteringDuration, notificationResponsiveness);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdh[size];
    }
}
