package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.LocationParcelables;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequest locationRequest = null;
        ArrayList clientIdentities = null;
        String tag = null;
        boolean hasWorkSource = false;
        boolean hiddenFromAppOps = false;
        boolean forceCoarseLocation = false;
        boolean exemptFromBackgroundThrottle = false;
        String label = null;
        long maxUpdateAgeMillis = Long.MAX_VALUE;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001':
                    locationRequest = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                    break;
                case '\u0005':
                    clientIdentities = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    break;
                case '\b':
                    hasWorkSource = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\t':
                    hiddenFromAppOps = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\n':
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u000b':
                    forceCoarseLocation = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\f':
                    exemptFromBackgroundThrottle = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\r':
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u000e':
                    maxUpdateAgeMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return LocationParcelables.zzdd(locationRequest, clientIdentities, hasWorkSource, hiddenFromAppOps, tag, forceCoarseLocation, exemptFromBackgroundThrottle, label, maxUpdateAgeMillis);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdd[size];
    }
}
