/*
 * Callback contract through which an implementer is told to enable or disable signing.
 */
package com.ixtedor.drabelor.fragments

interface SignatureViewDelegate {

    fun enableSign(isEnabled: Boolean)

}
