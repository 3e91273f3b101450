/*
 * Names the two group kinds, group and verified.
 */
package com.ixtedor.drabelor.sql

enum class GroupType
{
    group,
    verified
}
