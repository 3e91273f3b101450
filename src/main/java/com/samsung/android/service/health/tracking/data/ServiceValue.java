/*
 * Parcelable element of a ServiceDataPoint list, with an int slot, a float slot and a timestamp;
 * each converter reads the slot its tracker type uses and ignores the other.
 */
package com.samsung.android.service.health.tracking.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to hold service value
 */
public final class ServiceValue implements Parcelable {
    public static final Creator<ServiceValue> CREATOR = new Creator() {
        public Object createFromParcel(Parcel parcel) {
            return new ServiceValue(parcel);
        }

        public Object[] newArray(int size) {
            return new ServiceValue[size];
        }
    };
    public int intValue;
    public float floatValue;
    public long timestamp;

    /**
     * Leaves all three fields at zero.
     */
    public ServiceValue() {
    }

    public ServiceValue(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order int, float, long must match writeToParcel, or the values in the list are misread.
     */
    public final void readFromParcel(Parcel parcel) {
        this.intValue = parcel.readInt();
        this.floatValue = parcel.readFloat();
        this.timestamp = parcel.readLong();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeInt(this.intValue);
        }

        if (parcel != null) {
            parcel.writeFloat(this.floatValue);
        }

        if (parcel != null) {
            parcel.writeLong(this.timestamp);
        }

    }
}
