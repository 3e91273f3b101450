/*
 * Integer codes for notification kinds; the values jump from 10 to 19, and unlike its sibling
 * enums it offers no fromInt lookup.
 */
package com.ixtedor.drabelor.sql

enum class NotificationType(var value: Int)
{
    reaction(0),
    comment(1),
    groupInvite(2),
    groupRequest(3),
    trainerInvite(4),
    challengeInvite(5),
    challengeRequest(6),
    earnedBadge(7),
    newFollower(8),
    followRequestAccepted(9),
    newFollowRequest(10),
    goalChallengeStart(19),
    goalChallengeEnd(20),
    goalChallengeInvite(21),
    goalChallengeRequest(22),
    goalChallengeAutoEnrolled(23);

}
