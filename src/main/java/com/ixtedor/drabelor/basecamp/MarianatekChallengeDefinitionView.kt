/*
 * Mutable holder for a card's image and action title, both starting null.
 */
package com.ixtedor.drabelor.basecamp

class MarianatekChallengeDefinitionView {
    var viewCardImage: String? = null
    var viewCardActionTitle: String? = null
}
