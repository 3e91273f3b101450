/*
 * Maps tracker names between strings and HealthTrackerType values in both directions, and turns a
 * list of service data points into client data points using the ServiceDataPoint conversion method
 * chosen by the tracker name. Names outside the seven known ones yield null instead of throwing,
 * so callers must check the result.
 */
package tracking.client;

import com.samsung.android.service.health.tracking.data.DataPoint;
import com.samsung.android.service.health.tracking.data.HealthTrackerType;
import com.samsung.android.service.health.tracking.data.ServiceDataPoint;

import java.util.List;
import java.util.stream.Collectors;

public class DataPointConverter {
    /**
     * Matching is exact and case-sensitive, so "ecg" returns null. A null argument makes the
     * String switch throw NullPointerException.
     */
    public static HealthTrackerType toTrackerType(String trackerType) {
        switch (trackerType) {
            case "PPG_IR":
                return HealthTrackerType.PPG_IR;
            case "HEART_RATE":
                return HealthTrackerType.HEART_RATE;
            case "ACCELEROMETER":
                return HealthTrackerType.ACCELEROMETER;
            case "BIA":
                return HealthTrackerType.BIA;
            case "ECG":
                return HealthTrackerType.ECG;
            case "PPG_RED":
                return HealthTrackerType.PPG_RED;
            case "PPG_GREEN":
                return HealthTrackerType.PPG_GREEN;
            default:
                return null;
        }
    }

    /**
     * Inverse of toTrackerType for the same seven constants. Any other constant leaves trackerName
     * at its initial value.
     */
    public static String toTypeName(HealthTrackerType trackerType) {
        String trackerName = "";
        switch(trackerType) {
            case PPG_GREEN:
                trackerName = "PPG_GREEN";
                break;
            case PPG_RED:
                trackerName = "PPG_RED";
                break;
            case PPG_IR:
                trackerName = "PPG_IR";
                break;
            case HEART_RATE:
                trackerName = "HEART_RATE";
                break;
            case ECG:
                trackerName = "ECG";
                break;
            case ACCELEROMETER:
                trackerName = "ACCELEROMETER";
                break;
            case BIA:
                // Last case of the switch, so no break is needed.
                trackerName = "BIA";
        }

        return trackerName;
    }

    /**
     * Converts each element with the ServiceDataPoint method for that tracker and keeps order and
     * size, so three HEART_RATE points become three results of convertHrToDataPoint. PPG_RED uses
     * convertPpgToDataPoint. An unknown name returns null rather than an empty list.
     */
    public static List<DataPoint> convertDataPoints(List<ServiceDataPoint> serviceDataPoints, String trackerName) {
        List<DataPoint> dataPoints;
        switch (trackerName) {
            case "PPG_IR":
                // The raw List cast lets the collected stream be assigned to List<DataPoint>
                // without a generic type check.
                dataPoints = (List)serviceDataPoints.stream().map(ServiceDataPoint::convertIrToDataPoint).collect(Collectors.toList());
                break;
            case "HEART_RATE":
                dataPoints = (List)serviceDataPoints.stream().map(ServiceDataPoint::convertHrToDataPoint).collect(Collectors.toList());
                break;
            case "ACCELEROMETER":
                dataPoints = (List)serviceDataPoints.stream().map(ServiceDataPoint::convertAccToDataPoint).collect(Collectors.toList());
                break;
            case "BIA":
                dataPoints = (List)serviceDataPoints.stream().map(ServiceDataPoint::convertBiaToDataPoint).collect(Collectors.toList());
                break;
            case "ECG":
                dataPoints = (List)serviceDataPoints.stream().map(ServiceDataPoint::convertEcgToDataPoint).collect(Collectors.toList());
                break;
            case "PPG_RED":
                dataPoints = (List)serviceDataPoints.stream().map(ServiceDataPoint::convertPpgToDataPoint).collect(Collectors.toList());
                break;
            case "PPG_GREEN":
                dataPoints = (List)serviceDataPoints.stream().map(ServiceDataPoint::convertPpgGreenToDataPoint).collect(Collectors.toList());
                break;
            default:
                return null;
        }

        return dataPoints;
    }
}
