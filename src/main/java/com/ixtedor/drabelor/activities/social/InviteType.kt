/*
 * Lists three invite kinds: group, competition and goalChallenge.
 */
package com.ixtedor.drabelor.activities.social

enum class InviteType {
    group,
    competition,
    goalChallenge
}
