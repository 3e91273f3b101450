/*
 * Names the two progress signals: show loading and hide loading.
 */
package com.ixtedor.drabelor.basecamp

enum class AuthorizeProgressType {
    showLoading,
    hideLoading
}
