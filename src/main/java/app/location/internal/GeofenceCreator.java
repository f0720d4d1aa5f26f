package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdh;

public final class GeofenceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.r(parcel);
        String requestId = null;
        short type = 0;
        double latitude = 0.0;
        double longitude = 0.0;
        float radius = 0.0f;
        long expirationTime = 0L;
        int transitionTypes = 0;
        int loiteringDuration = 0;
        int notificationResponsiveness = -1;

        while(parcel.dataPosition() < i) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001':
                    requestId = SafeParcelReader.f(header, parcel);
                    break;
                case '\u0002':
                    expirationTime = SafeParcelReader.n(header, parcel);
                    break;
                case '\u0003':
                    SafeParcelReader.s(parcel, header, 4);
                    type = (short)parcel.readInt();
                    break;
                case '\u0004':
                    SafeParcelReader.s(parcel, header, 8);
                    latitude = parcel.readDouble();
                    break;
                case '\u0005':
                    SafeParcelReader.s(parcel, header, 8);
                    longitude = parcel.readDouble();
                    break;
                case '\u0006':
                    radius = SafeParcelReader.k(header, parcel);
                    break;
                case '\u0007':
                    transitionTypes = SafeParcelReader.m(header, parcel);
                    break;
                case '\b':
                    loiteringDuration = SafeParcelReader.m(header, parcel);
                    break;
                case '\t':
                    notificationResponsiveness = SafeParcelReader.m(header, parcel);
                    break;
                default:
                    SafeParcelReader.q(header, parcel);
            }
        }

        SafeParcelReader.i(i, parcel);
        return new zzdh(requestId, transitionTypes, type, latitude, longitude, radius, expirationTime, loiteringDuration, notificationResponsiveness);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdh[i];
    }
}
