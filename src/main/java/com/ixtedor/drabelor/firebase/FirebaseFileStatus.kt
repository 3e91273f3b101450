/*
 * Maps stored status codes to enum values; fromInt returns null for any unlisted code, such as 2.
 */
package com.ixtedor.drabelor.firebase

/*
 * status:
   0 - Invalid
   1 - Created
   3 - Upload Completed
 */
enum class FirebaseFileStatus(var value: Int){
    Invalid(0),
    Created(1),
    UploadCompleted(3);

    companion object {
        private val map = values().associateBy(FirebaseFileStatus::value)
        fun fromInt(type: Int) = map[type]
    }
}
