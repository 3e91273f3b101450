/*
 * Calls the adapter's cancelFollowRequest only on a true result; false is ignored.
 */
package com.ixtedor.drabelor.adapters.social

class CancelFollowRequestHandler(private val adapter: SocialProfileViewAdapter) : (Boolean) -> Unit {
    override fun invoke(didCancelRequest: Boolean) {
        if (didCancelRequest) {
            adapter.cancelFollowRequest()
        }
    }
}
