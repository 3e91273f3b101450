/*
 * Room entity holding one body-fat value per millisecond timestamp, which is also the primary key.
 */
package com.ixtedor.drabelor.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class RoomBFSample(@PrimaryKey @ColumnInfo(name = "timestamp") val timestamp: Long,
                   @ColumnInfo(name = "body_fat") val bodyFat: Double)
