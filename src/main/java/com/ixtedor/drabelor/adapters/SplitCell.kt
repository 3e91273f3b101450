package com.ixtedor.drabelor.adapters

//        Individual split (lap) cell
//        Location: com.ixtedor.drabelor.adapters.SplitsViewAdapter
data class SplitCell(var number: Int,
                     var duration: Double,
                     var splitTime: Double,
                     var minDuration: Double,
                     var maxDuration: Double,
                     var numLaps: Int,
                     var isCurrentLap: Boolean)
