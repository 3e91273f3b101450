/*
 * Lists the three challenge kinds: challenge, ixtedor and verified.
 */
package com.ixtedor.drabelor.sql

enum class ChallengeType
{
    challenge,
    ixtedor,
    verified
}
