/*
 * Changeable title, subtitle and button label for a small action post.
 */
package com.ixtedor.drabelor.adapters

data class SocialSmallActionPost(
    var title: String, var subtitle: String, var buttonText: String )
