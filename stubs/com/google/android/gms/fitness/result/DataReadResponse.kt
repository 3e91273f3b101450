// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: the answer to a DataReadRequest, one data set per requested type.
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.DataSet

class DataReadResponse internal constructor(val dataSets: List<DataSet>)
