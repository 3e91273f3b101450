/*
 * Callbacks for an auth choice screen: one per sign-in method, plus cancel and account-mode
 * choices.
 */
package com.ixtedor.drabelor.adapters

interface OnAuthButtonClickListener {
    fun onEmailButtonClick()
    fun onGoogleButtonClick()
    fun onFacebookButtonClick()
    fun onAppleButtonClick()
    fun onCancelButtonClick()
    fun onNewAccountClick()
    fun onExistingAccountClick()
}
