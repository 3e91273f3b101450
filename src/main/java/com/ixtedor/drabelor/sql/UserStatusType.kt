/*
 * The three user statuses with integer codes 0 to 2. createAnonymousUser starts users inactive,
 * and verifyIfUserCanInteract requires active.
 */
package com.ixtedor.drabelor.sql

enum class UserStatusType(var value: Int)
{
    inactive(0),
    active(1),
    blocked(2);
}
