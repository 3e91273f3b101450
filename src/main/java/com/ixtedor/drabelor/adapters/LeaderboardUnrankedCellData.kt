package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlUser

/*
   Used for when the user ranks below 3rd place. The layout for the unranked is different
   than the one for the 3 on top.
 */
data class LeaderboardUnrankedCellData(
    var sqlUser:SqlUser
)
