/*
 * Callbacks that a host implements to follow the signature request's progress and its result.
 */
package com.ixtedor.drabelor.fragments

interface AgreementSignatureFragmentDelegate {
    fun finishSignature(
        success: Boolean,
        error: String?
    )
    fun showLoading(isVisible: Boolean)
}
