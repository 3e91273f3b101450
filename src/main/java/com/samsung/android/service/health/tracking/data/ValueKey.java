/*
 * Typed keys for the values inside a DataPoint, grouped in one nested class per tracker type. The
 * converters in ServiceDataPoint put Value objects into a map under these constants. The type
 * parameter records whether an entry holds an Integer or a Float.
 */
package com.samsung.android.service.health.tracking.data;

/**
 * Typed key of a value in a data point
 */

public class ValueKey<T> {
    /**
     * No state is kept and equals is inherited from Object, so map lookups match only the same
     * constant object; a new ValueKey built with an equal string finds nothing.
     */
    public ValueKey(String id) {
    }

    public static class PpgIrSet {

        public static final ValueKey<Integer> PPG_IR = new ValueKey<Integer>("PPG_IR");

    }

    public static class PpgGreenSet {

        public static final ValueKey<Integer> PPG_GREEN = new ValueKey<Integer>("PPG_GREEN");

    }

    public static class PpgRedSet {

        public static final ValueKey<Integer> PPG_RED = new ValueKey<Integer>("PPG_RED_RAW");

    }


    /**
     * convertHrToDataPoint fills these from positions 0, 1 and 2, in this order.
     */
    public static class HeartRateSet {

        public static final ValueKey<Integer> HEART_RATE = new ValueKey<Integer>("HEART_RATE");
        public static final ValueKey<Integer> HEART_RATE_IBI = new ValueKey<Integer>(("HEART_IBI"));
        public static final ValueKey<Integer> FLAG = new ValueKey<Integer>("FLAG");

    }

    /**
     * convertAccToDataPoint fills these from positions 0 to 2 as X, Y and Z.
     */
    public static class AccelerometerSet {
        public static final ValueKey<Integer> ACCELEROMETER_X = new ValueKey<Integer>("ACC_X");
        public static final ValueKey<Integer> ACCELEROMETER_Y = new ValueKey<Integer>("ACC_Y");
        public static final ValueKey<Integer> ACCELEROMETER_Z = new ValueKey<Integer>("ACC_Z");
    }


    /**
     * ECG is always present; PPG_GREEN appears for two- or six-value samples, and the other four
     * only for six-value samples.
     */
    public static class EcgSet {
        public static final ValueKey<Integer> ECG = new ValueKey<Integer>("ECG");
        public static final ValueKey<Integer> LEAD_OFF = new ValueKey<Integer>("LEAD_OFF");
        public static final ValueKey<Integer> SEQUENCE = new ValueKey<Integer>("SEQUENCE");
        public static final ValueKey<Integer> PPG_GREEN = new ValueKey<Integer>("PPG_GREEN");
        public static final ValueKey<Integer> MAX_THRESHOLD = new ValueKey<Integer>("MAX_THRESHOLD");
        public static final ValueKey<Integer> MIN_THRESHOLD = new ValueKey<Integer>("MIN_THRESHOLD");
    }

    /**
     * STATUS is the only Integer key here and is read from intValue; the rest are read from
     * floatValue at positions 1 to 9.
     */
    public static class BiaSet {
        public static final ValueKey<Integer> STATUS = new ValueKey<Integer>("STATUS");
        public static final ValueKey<Float> BODY_FAT_RATIO = new ValueKey<Float>("BODY_FAT_RATIO");
        public static final ValueKey<Float> BODY_FAT_MASS = new ValueKey<Float>("BODY_FAT_MASS");
        public static final ValueKey<Float> TOTAL_BODY_WATER = new ValueKey<Float>("TOTAL_BODY_WATER");
        public static final ValueKey<Float> SKELETAL_MUSCLE_RATIO = new ValueKey<Float>("SKELETAL_MUSCLE_RATIO");
        public static final ValueKey<Float> SKELETAL_MUSCLE_MASS = new ValueKey<Float>("SKELETAL_MUSCLE_MASS");
        public static final ValueKey<Float> BASAL_METABOLIC_RATE = new ValueKey<Float>("BASAL_METABOLIC_RATE");
        public static final ValueKey<Float> FAT_FREE_RATIO = new ValueKey<Float>("FAT_FREE_RATIO");
        public static final ValueKey<Float> FAT_FREE_MASS = new ValueKey<Float>("FAT_FREE_MASS");
        public static final ValueKey<Float> PROGRESS = new ValueKey<Float>("PROGRESS");
    }
}
