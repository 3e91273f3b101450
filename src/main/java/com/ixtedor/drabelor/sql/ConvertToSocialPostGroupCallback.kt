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
        // A null group still adds the post, with no group name, so the shared list reaches count.
        server.getMedia(post, ConvertToSocialPostGroupMediaCallback(socialPosts, post, group?.group?.name, count, completion))
    }
}
