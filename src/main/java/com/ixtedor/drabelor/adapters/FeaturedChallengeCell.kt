/*
 * Pairs one required SqlChallengeStruct with a second one that may be null.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlChallengeStruct

data class FeaturedChallengeCell(
    var challenge1: SqlChallengeStruct,
    var challenge2: SqlChallengeStruct?
);
