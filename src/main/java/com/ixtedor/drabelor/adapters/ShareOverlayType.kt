package com.ixtedor.drabelor.adapters

/**
 * value is the overlay's RecyclerView view type.
 */
enum class ShareOverlayType(var value: Int) {
    HeartRateInfo(0),
    GPSInfo(1);
}
