package com.ixtedor.drabelor.sql

class CreateAnonymousUserCallback(
    private val completion: (Boolean, Error?) -> Unit
) : (Boolean, Error?) -> Unit {
    /**
     * Always reports true with no error, whatever result and error arrive.
     */
    override fun invoke(result: Boolean, error: Error?) {
        completion(true, null)
    }
}
