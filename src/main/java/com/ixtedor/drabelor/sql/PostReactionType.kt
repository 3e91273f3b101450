/*
 * Post reaction kinds; like is the only one declared.
 */
package com.ixtedor.drabelor.sql

enum class PostReactionType
{
    like
}
