package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.firebaseFunctions

import org.joda.time.LocalDateTime

class SqlPostComment {
    // setup our initial values to prevent crashes. True data should be assigned as soon as possible.
    var postCommentId   : String    = "0"
    var postId          : String    = "0"
    var user            : SqlUser   = SqlUser()
    var dateCommented   : LocalDateTime = LocalDateTime.now()

    // comments must be inside a defined range. this will throw if the text is out of bounds
    var comment: String = ""
        set(value) {
            // The text must be 1 to 255 characters. If it is rejected, the setter throws and the
            // old value stays.
            val validatedString = SqlValidation.validateString(value,1,255)
            if (validatedString.valid == false) {
                throw Error(IXTEDORPulse.context.getString(R.string.DatabaseCommentEmptyOrBetween))
            }
            // If validation passes but gives no value, the old text is kept.
            field = validatedString.value ?: return
        }

    // comment with all of its values; an invalid comment text is ignored
    constructor(postCommentId: String, postId: String, user: SqlUser, dateCommented: LocalDateTime, comment: String) {
        try {
            this.postCommentId  = postCommentId
            this.postId         = postId
            this.user           = user
            this.dateCommented  = dateCommented
            // The comment is assigned last, so rejected text leaves the ids, user and date set and
            // the comment at "".
            this.comment        = comment
        }
        catch (e: Error) {
        }
    }

    // new comment that has no id yet
    constructor(postId: String, user: SqlUser, dateCommented: LocalDateTime) {
        this.postCommentId  = "0"
        this.postId         = postId
        this.user           = user
        this.dateCommented  = dateCommented
    }

    // save the comment
    fun saveComment(completion: (success: Boolean, error: Error?) -> Unit) {
        // On success the returned id replaces "0", and the date is reset to now.
        firebaseFunctions.saveCommentToPost(this) { newId, error ->
            if (newId != null) {
                postCommentId   = newId
                dateCommented   = LocalDateTime.now()
                completion(true, null)
            }
            else if (error != null) {
                completion(false, error)
            }
            else {
                completion(false, null)
            }
        }
    }

    // see if the comment text passes validation
    val isClean: Boolean
        get() {
            try {
                // Assigning the text to itself runs the setter's validation. The stored text may
                // be replaced by the validated value.
                comment = comment
                return true
            }
            catch (e: Error) {
                return false
            }
        }
}
