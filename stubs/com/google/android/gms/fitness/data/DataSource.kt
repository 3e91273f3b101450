// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: where data points come from (app and data type).
package com.google.android.gms.fitness.data

class DataSource private constructor(val appPackageName: String?, val dataType: DataType, val type: Int) {
    class Builder {
        private var appPackageName: String? = null
        private var dataType: DataType? = null
        private var type = TYPE_RAW

        fun setAppPackageName(packageName: String): Builder = apply { appPackageName = packageName }
        fun setDataType(dataType: DataType): Builder = apply { this.dataType = dataType }
        fun setType(type: Int): Builder = apply { this.type = type }

        /** A data type is required. */
        fun build(): DataSource = DataSource(appPackageName, checkNotNull(dataType) { "Must set data type" }, type)
    }

    companion object {
        const val TYPE_RAW = 0
    }
}
