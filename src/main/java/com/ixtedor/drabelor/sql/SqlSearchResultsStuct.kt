/*
 * Bundles search results into separate user, group and challenge lists; the no-argument
 * constructor leaves all three empty, while the other stores the given lists.
 */
package com.ixtedor.drabelor.sql

class SqlSearchResultsStuct() {
    // results grouped by kind
    var users: List<SqlUser>                = ArrayList()
    var groups: List<SqlGroupStruct>        = ArrayList()
    var challenges: List<SqlChallengeStruct>       = ArrayList()

    constructor(users: List<SqlUser>, groups: List<SqlGroupStruct>, challenges: List<SqlChallengeStruct>): this() {
        this.users              = users
        this.groups             = groups
        this.challenges         = challenges
    }
}
