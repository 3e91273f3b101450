/*
 * Holds the three editable strings shown by one large action item.
 */
package com.ixtedor.drabelor.adapters

data class SocialLargeActionPost(
    var title: String,
    var subtitle: String,
    var buttonText: String
)
