/*
 * Parcelable sample holding a timestamp and an ordered list of ServiceValue entries whose meaning
 * depends only on their position. Each convert method reads the positions for one tracker type,
 * wraps the int or float field in a Value under the matching ValueKey constant, and returns a
 * DataPoint carrying this sample's timestamp. Nothing here checks which tracker produced the
 * sample, so the caller must pick the converter that matches the type.
 */
package com.samsung.android.service.health.tracking.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class to hold the service data points
 */
public final class ServiceDataPoint implements Parcelable {
    /**
     * Parcelable needs this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<ServiceDataPoint> CREATOR = new Creator() {
        public Object createFromParcel(Parcel parcel) {
            return new ServiceDataPoint(parcel);
        }

        public Object[] newArray(int size) {
            return new ServiceDataPoint[size];
        }
    };
    public long timestamp;
    public List<ServiceValue> values;

    /**
     * The only constructor, so every instance is read from a parcel.
     */
    public ServiceDataPoint(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    /**
     * 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes: the long timestamp first, then the list, whose
     * elements are rebuilt through ServiceValue's CREATOR found with that class loader.
     */
    public final void readFromParcel(Parcel parcel) {
        this.timestamp = parcel.readLong();
        // Each read builds a new list that replaces any earlier values.
        ArrayList list = new ArrayList();
        parcel.readList(list, ServiceValue.class.getClassLoader());
        this.values = list;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.timestamp);
        parcel.writeList(this.values);
    }

    public DataPoint convertHrToDataPoint() {
        HashMap map = new HashMap();
        // Needs at least three values: index 0 is the heart rate, 1 the inter-beat interval and 2
        // the flag; fewer values throw IndexOutOfBoundsException.
        Value heartRate = new Value(this.values.get(0).intValue);
        Value heartRateIbi = new Value(this.values.get(1).intValue);
        Value flag = new Value(this.values.get(2).intValue);
        map.put(ValueKey.HeartRateSet.HEART_RATE, heartRate);
        map.put(ValueKey.HeartRateSet.HEART_RATE_IBI, heartRateIbi);
        map.put(ValueKey.HeartRateSet.FLAG, flag);
        DataPoint point = new DataPoint(map);
        // Only the sample timestamp is copied; the timestamps of the individual ServiceValue
        // entries are not carried over.
        point.timestamp = this.timestamp;
        return point;
    }

    public DataPoint convertPpgToDataPoint() {
        HashMap map = new HashMap();
        // The single-value converters read index 0 only and throw on an empty list.
        Value ppgRed = new Value(this.values.get(0).intValue);
        map.put(ValueKey.PpgRedSet.PPG_RED, ppgRed);
        DataPoint point = new DataPoint(map);
        point.timestamp = this.timestamp;
        return point;
    }

    public DataPoint convertIrToDataPoint() {
        HashMap map = new HashMap();
        Value ppgIr = new Value(this.values.get(0).intValue);
        map.put(ValueKey.PpgIrSet.PPG_IR, ppgIr);
        DataPoint point = new DataPoint(map);
        point.timestamp = this.timestamp;
        return point;
    }

    public DataPoint convertPpgGreenToDataPoint() {
        HashMap map = new HashMap();
        Value ppgGreen = new Value(this.values.get(0).intValue);
        map.put(ValueKey.PpgGreenSet.PPG_GREEN, ppgGreen);
        DataPoint point = new DataPoint(map);
        point.timestamp = this.timestamp;
        return point;
    }

    public DataPoint convertAccToDataPoint() {
        HashMap map = new HashMap();
        Value accX = new Value(this.values.get(0).intValue);
        Value accY = new Value(this.values.get(1).intValue);
        Value accZ = new Value(this.values.get(2).intValue);
        map.put(ValueKey.AccelerometerSet.ACCELEROMETER_X, accX);
        map.put(ValueKey.AccelerometerSet.ACCELEROMETER_Y, accY);
        map.put(ValueKey.AccelerometerSet.ACCELEROMETER_Z, accZ);
        DataPoint point = new DataPoint(map);
        point.timestamp = this.timestamp;
        return point;
    }

    public DataPoint convertEcgToDataPoint() {
        HashMap map = new HashMap();
        Value ecg;
        // The list size chooses the layout: 6 values map to ECG, PPG_GREEN, LEAD_OFF, SEQUENCE,
        // MAX_THRESHOLD and MIN_THRESHOLD in that order, 2 values map to ECG and PPG_GREEN, and
        // any other size, such as 4, keeps only ECG from index 0.
        if (this.values.size() == 6) {
            ecg = new Value(this.values.get(0).intValue);
            map.put(ValueKey.EcgSet.ECG, ecg);
            Value ppgGreen = new Value(this.values.get(1).intValue);
            map.put(ValueKey.EcgSet.PPG_GREEN, ppgGreen);
            Value leadOff = new Value(this.values.get(2).intValue);
            map.put(ValueKey.EcgSet.LEAD_OFF, leadOff);
            Value sequence = new Value(this.values.get(3).intValue);
            map.put(ValueKey.EcgSet.SEQUENCE, sequence);
            Value maxThreshold = new Value(this.values.get(4).intValue);
            map.put(ValueKey.EcgSet.MAX_THRESHOLD, maxThreshold);
            Value minThreshold = new Value(this.values.get(5).intValue);
            map.put(ValueKey.EcgSet.MIN_THRESHOLD, minThreshold);
        } else if (this.values.size() == 2) {
            ecg = new Value(this.values.get(0).intValue);
            map.put(ValueKey.EcgSet.ECG, ecg);
            Value ppgGreen = new Value(this.values.get(1).intValue);
            map.put(ValueKey.EcgSet.PPG_GREEN, ppgGreen);
        } else {
            // An empty list throws here.
            ecg = new Value(this.values.get(0).intValue);
            map.put(ValueKey.EcgSet.ECG, ecg);
        }

        DataPoint point = new DataPoint(map);
        point.timestamp = this.timestamp;
        return point;
    }

    public DataPoint convertBiaToDataPoint() {
        HashMap map = new HashMap();
        // Needs ten values: index 0 is read from intValue as the status, matching its Integer key,
        // and indexes 1 to 9 are read from floatValue, matching the Float keys.
        Value status = new Value(this.values.get(0).intValue);
        map.put(ValueKey.BiaSet.STATUS, status);
        Value bodyFatRatio = new Value(this.values.get(1).floatValue);
        map.put(ValueKey.BiaSet.BODY_FAT_RATIO, bodyFatRatio);
        Value bodyFatMass = new Value(this.values.get(2).floatValue);
        map.put(ValueKey.BiaSet.BODY_FAT_MASS, bodyFatMass);
        Value totalBodyWater = new Value(this.values.get(3).floatValue);
        map.put(ValueKey.BiaSet.TOTAL_BODY_WATER, totalBodyWater);
        Value skeletalMuscleRatio = new Value(this.values.get(4).floatValue);
        map.put(ValueKey.BiaSet.SKELETAL_MUSCLE_RATIO, skeletalMuscleRatio);
        Value skeletalMuscleMass = new Value(this.values.get(5).floatValue);
        map.put(ValueKey.BiaSet.SKELETAL_MUSCLE_MASS, skeletalMuscleMass);
        Value basalMetabolicRate = new Value(this.values.get(6).floatValue);
        map.put(ValueKey.BiaSet.BASAL_METABOLIC_RATE, basalMetabolicRate);
        Value fatFreeRatio = new Value(this.values.get(7).floatValue);
        map.put(ValueKey.BiaSet.FAT_FREE_RATIO, fatFreeRatio);
        Value fatFreeMass = new Value(this.values.get(8).floatValue);
        map.put(ValueKey.BiaSet.FAT_FREE_MASS, fatFreeMass);
        Value progress = new Value(this.values.get(9).floatValue);
        map.put(ValueKey.BiaSet.PROGRESS, progress);
        DataPoint point = new DataPoint(map);
        point.timestamp = this.timestamp;
        return point;
    }
}
