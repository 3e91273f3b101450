/*
 * Lists the three user kinds: user, ixtedor and verified.
 */
package com.ixtedor.drabelor.sql

enum class UserType
{
    user,
    ixtedor,
    verified
}
