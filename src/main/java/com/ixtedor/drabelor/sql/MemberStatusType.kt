/*
 * Membership status codes; the numbering uses -1 for non-members and skips 3, so fromInt(3)
 * returns null.
 */
package com.ixtedor.drabelor.sql

enum class MemberStatusType(var value: Int)
{
    notMember(-1),
    requested(0),
    admin(1),
    member(2),
    blocked(4);

    companion object { private val map = MemberStatusType.values().associateBy(MemberStatusType::value)
        fun fromInt(type: Int) = map[type] }
}
