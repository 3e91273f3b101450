/*
 * Turns SQL posts into SocialPost entries by fetching each post's media asynchronously and tagging
 * where it was posted. Each post takes one path: a group post looks up its group name, a challenge
 * post takes a name from the cached current-user challenges, and any other post gets none. All
 * media callbacks share the result list and target count, and the callback that brings the list to
 * that count reports it.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.firebase.sqlServer

/**
 * Completion fires once the collected list reaches posts.size, less any group posts that add no
 * entry. Entries appear in the order their
 * media callbacks return, not in input order.
 */
fun SqlServer.convertToSocialPost(posts: MutableList<SqlPost>, completion: (List<SocialPost>?) -> Unit) {
    // Target count, lowered by one for each group post whose group or group name comes back null
    // instead of adding an entry.
    var size = posts.size
    val array: MutableList<SocialPost> = ArrayList()

    // Empty input reports null, not an empty list.
    if (posts.isEmpty()) {
        completion(null)
    }

    for (post in posts) {
        // Set by the first matching branch, so a post with both a group id and a challenge id is
        // handled only as a group post.
        var processing = false

        // Check if it's a group post
        val groupId = post.groupId
        if (groupId != null) {
            processing = true
            sqlServer.getGroupByGroupId(groupId) { group, _ ->
                getMedia(post) { media ->
                    group?.group?.name?.let { SocialPost(post, media = media, postedIn = it) }?.let { socialPost ->
                        array.add(
                            socialPost
                        )
                    } ?: size--
                    if (array.count() == size) {
                        completion(array)
                    }
                }
            }
        }

        // Stays null when the challenge is not in the cache or the cache is null, and the post is
        // still added.
        var currentUserChallengeName: String? = null
        val challengeId = post.challengeId
        if (!processing && challengeId != null) {
            processing = true
            val challenges = sqlServer.currentUserChallenges
            for (item in challenges ?: mutableListOf()) {
                if (item.challenge.challengeId == challengeId) {
                    currentUserChallengeName = item.challenge.name
                    break
                }
            }

            // Challenge post
            getMedia(post) { media ->
                array.add(SocialPost(post, media = media, postedIn = currentUserChallengeName))
                if (array.count() == size) {
                    completion(array)
                }
            }
        }

        if (!processing) {
            // Normal post
            getMedia(post) { media ->
                array.add(SocialPost(post, postedIn = null, media = media))
                if (array.count() == size) {
                    completion(array)
                }
            }
        }
    }
}
