/*
 * Calls the adapter's unblockUser only when the unblock step reports true.
 */
package com.ixtedor.drabelor.adapters.social

class UnblockUserHandler(private val adapter: SocialProfileViewAdapter) : (Boolean) -> Unit {
    override fun invoke(didUnblock: Boolean) {
        if (didUnblock) {
            adapter.unblockUser()
        }
    }
}
