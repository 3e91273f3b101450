/*
 * Room entity holding one skeletal-muscle value per millisecond timestamp, which is also the
 * primary key.
 */
package com.ixtedor.drabelor.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class RoomSMSample(@PrimaryKey @ColumnInfo(name = "timestamp") val timestamp: Long,
                   @ColumnInfo(name = "skeletal_muscle") val skeletalMass: Double)
