package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.adapters.SocialPost

internal class ConvertToSocialPostGroupCallback(
        private val server: SqlServer,
        private val post: SqlPost,
        private val socialPosts: MutableList<SocialPost>,
        private val count: Int,
        private val completion: (List<SocialPost>) -> Unit,
) : (SqlGroupStruct?, Error?) -> Unit {
    override fun invoke(group: SqlGroupStruct?, error: Error?) {
        // A null group adds nothing, so the shared list cannot reach count and completion never
        // fires.
        if (group != null) {
            server.getMedia(post, ConvertToSocialPostGroupMediaCallback(socialPosts, post, group.group.name, count, completion))
        }
    }
}
