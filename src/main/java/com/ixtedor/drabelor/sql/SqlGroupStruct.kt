/*
 * Pairs a group with the current user's join date and member status, which default to now and
 * notMember. A join by the group's code goes through a Firebase function. A returned status
 * updates both local fields, and the user's group list is refetched before the completion reports
 * success.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.sqlServer

import org.joda.time.LocalDateTime

class SqlGroupStruct {

    public var group: SqlGroup = SqlGroup()
    public var dateJoined: LocalDateTime = LocalDateTime.now()
    public var status: MemberStatusType = MemberStatusType.notMember

    constructor() {
    }

    constructor(group: SqlGroup, dateJoined: LocalDateTime, status: MemberStatusType) {
        this.group = group
        this.dateJoined = dateJoined
        this.status = status
    }

    /**
     * Completion gets (false, error) when no status is returned; the refetched list and its error
     * are discarded, so success rests only on the join call.
     */
    public fun joinGroupByCode(completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.joinGroupByCode(group.code) { status: MemberStatusType?, error: Error? ->
            if(status != null) {
                this.status = status
                dateJoined = LocalDateTime.now()
                sqlServer.getCurrentUserGroups(true) { groups: List<SqlGroupStruct>, _: Error? ->
                    completion(true, null)
                }
            } else {
                completion(false, error)
            }
        }
    }

    /** Removes this joined group from the local suggestions. */
    public fun delete() {
        sqlServer.removeSuggestedGroup(this)
    }

}
