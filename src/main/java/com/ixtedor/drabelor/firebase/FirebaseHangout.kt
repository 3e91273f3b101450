package com.ixtedor.drabelor.firebase

class FirebaseHangout {

    // MARK: - Private Properties

    private val userIdKey = "userId"
    private val nameKey = "name"
    private val codeKey = "code"

    private var hangoutId: String

    // MARK: - Public Properties

    var userId: String
    var name: String
    var code: String

    constructor(hangoutId: String, userId: String, name: String, code: String) {
        this.hangoutId = hangoutId
        this.userId = userId
        this.name = name
        this.code = code
    }

    // Builds a hangout from Firebase data; all fields stay empty unless every key holds a string.
    constructor(hangoutId: String, data: Map<*, *>){
        // Defaults are required because every non-null property must be assigned before the
        // constructor ends.
        this.hangoutId = ""
        this.userId = ""
        this.name = ""
        this.code = ""

        val userId = data[this.userIdKey] as? String
        val name = data[this.nameKey] as? String
        val code = data[this.codeKey] as? String

        if (userId != null && name != null && code != null) {
            // Even hangoutId is dropped on incomplete data, though it comes from the caller rather
            // than the map.
            this.hangoutId = hangoutId
            this.userId = userId
            this.name = name
            this.code = code
        }
    }
}

// Constants

const val betaHangoutKey = "FITIVF"
