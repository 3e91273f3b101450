package com.ixtedor.drabelor.localization

import org.joda.time.LocalDateTime

class TranslatedKeyObject {

    /**
     * Key to identify the translated string.
     */
    private val keyKey: String = "key"
    var key: String = ""

    /**
     * The raw translated string
     */
    private val rawStringKey: String = "rawString"
    var rawString: String = ""

    /**
     * Whether or not the key should be filtered
     */
    private val filteredKey = "filtered"
    var filtered: Boolean = false

    /**
     * Version of the translation
     */
    private val versionKey = "version"
    var version: Int = -1

    /**
     * Timestamp indicating when this object was last changed
     */
    private val changeDateTimestampKey = "changeDateTimestamp"
    var changeDateTimestamp: LocalDateTime? = null

    /**
     * Each field is set only when the map holds a value of the expected type; otherwise its
     * default stays (empty string, false, -1, null).
     */
    constructor(data: Map<*, *>) {
        (data[keyKey] as? String)?.let { this.key = it }
        (data[rawStringKey] as? String)?.let { this.rawString = it }
        (data[filteredKey] as? Boolean)?.let { this.filtered = it }
        (data[versionKey] as? Number)?.let { this.version = it.toInt() }
        (data[changeDateTimestampKey] as? LocalDateTime)?.let { this.changeDateTimestamp = it }
    }

    constructor(key: String, rawString: String, filtered: Boolean, version: Int, changeDateTimestamp: LocalDateTime?) {
        this.key = key
        this.rawString = rawString
        this.filtered = filtered
        this.version = version
        this.changeDateTimestamp = changeDateTimestamp
    }
}
