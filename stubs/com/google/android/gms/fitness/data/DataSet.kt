// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: the data points of one data source.
package com.google.android.gms.fitness.data

class DataSet private constructor(val dataSource: DataSource) {
    private val points = ArrayList<DataPoint>()

    val dataPoints: List<DataPoint>
        get() = points

    val isEmpty: Boolean
        get() = points.isEmpty()

    /** A new point of this set's source; it is not in the set until added. */
    fun createDataPoint(): DataPoint = DataPoint(dataSource)

    fun add(dataPoint: DataPoint) {
        require(dataPoint.dataSource.dataType == dataSource.dataType) { "Data point of another data type" }
        points.add(dataPoint)
    }

    class Builder internal constructor(dataSource: DataSource) {
        private val set = DataSet(dataSource)

        fun add(dataPoint: DataPoint): Builder = apply { set.add(dataPoint) }
        fun addAll(dataPoints: Iterable<DataPoint>): Builder = apply { dataPoints.forEach { set.add(it) } }
        fun build(): DataSet = set
    }

    companion object {
        fun create(dataSource: DataSource): DataSet = DataSet(dataSource)
        fun builder(dataSource: DataSource): Builder = Builder(dataSource)

        /** A set holding the given points (used for read results). */
        internal fun of(dataSource: DataSource, dataPoints: List<DataPoint>): DataSet =
            DataSet(dataSource).apply { points.addAll(dataPoints) }
    }
}
