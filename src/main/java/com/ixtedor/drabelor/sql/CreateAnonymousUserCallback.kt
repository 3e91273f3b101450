package com.ixtedor.drabelor.sql

class CreateAnonymousUserCallback(
    private val completion: (Boolean, Error?) -> Unit
) : (Boolean, Error?) -> Unit {
    /**
     * Reports the result and error as they arrive.
     */
    override fun invoke(result: Boolean, error: Error?) {
        completion(result, error)
    }
}
