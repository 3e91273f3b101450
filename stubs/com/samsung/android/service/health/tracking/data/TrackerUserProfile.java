// Stand-in for the Samsung Health Tracking Service SDK (com.samsung.android.service.health.tracking.data), not the real library: the body profile a BIA tracker needs, sent to the service in a Parcel.
package com.samsung.android.service.health.tracking.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackerUserProfile implements Parcelable {
    private final float height;
    private final float weight;
    private final int gender;
    private final int age;

    /** Height in cm, weight in kg, gender 0 or 1, age in years. */
    public TrackerUserProfile(float height, float weight, int gender, int age) {
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.age = age;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(height);
        parcel.writeFloat(weight);
        parcel.writeInt(gender);
        parcel.writeInt(age);
    }
}
