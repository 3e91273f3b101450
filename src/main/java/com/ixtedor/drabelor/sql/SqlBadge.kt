/*
 * Holds one badge definition: identifiers, display text, image paths, style, recurrence, date
 * window, metric, activity filter and a numeric value. The private fields are set only by the
 * secondary constructor and exposed through read-only properties, so a badge does not change once
 * built. The public mutable fields badgeImage, isCachedBadgeImage, badgesImageLoading and
 * userBadges hold state that callers manage, and userBadges drives the ordering test in sorted.
 * getBadgeImage builds a storage path from SqlBadgeImageLoader and hands the resolved download URL
 * to its callback asynchronously.
 */
package com.ixtedor.drabelor.sql

import android.media.Image
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.firebase.storage.StorageReference
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.IxtedorActivityType
import java.util.Date

class SqlBadge() {
    /**
     * Defaults used by the no-argument constructor: empty strings, style empty, metric manual and
     * value 0.0.
     */
    private var _badgeId = ""
    private var _badgeSectionId  = ""
    private var _name = ""
    private var _description = ""
    private var _imageUrl = ""
    private var _badgeStyle  = BadgeStyle.empty
    /**
     * With the no-argument constructor both dates default to the moment of creation, not null.
     */
    private var _startDate: Date?  = Date()
    private var _endDate: Date?  = Date()
    private var _metricType  = BadgeMetricType.manual
    private var _workoutActivityType: IxtedorActivityType? = null
    private var _workoutMinMet: Double? = null
    private var _value  = 0.0
    private var _badgeGroupId: String? = null


    var badgeImage: Image? = null
    var isCachedBadgeImage: Boolean = false

    var badgesImageLoading: Boolean = false

    /**
     * Assigned by callers; sorted looks only at the first entry's dateEarned.
     */
    var userBadges: List<SqlUserBadge> = ArrayList()

    private var _imageDownloadUrl: String? = null
    private var _recurringType: BadgeRecurringType? = null


    /**
     * Field names for each badge attribute; badgeName maps to "name" and sqlValue to "value", so
     * some entry names differ from their string values.
     */
    enum class Keys(var stringValue: String)
    {
        badgeId ("badgeId"),
        badgeSectionId("badgeSectionId"),
        badgeGroupId("badgeGroupId"),
        badgeName ("name"),
        description("description"),
        imageUrl("imageUrl"),
        imageDownloadUrl ("imageDownloadUrl"),
        badgeStyle("badgeStyle"),
        recurringType("recurringType"),
        startDate("startDate"),
        endDate ("endDate"),
        metricType("metricType"),
        workoutActivityType ("workoutActivityType"),
        workoutMinMet("workoutMinMet"),
        sqlValue("value")
    }

    constructor(
            badgeId: String,
            badgeSectionId: String,
            badgeGroupId: String?,
            name: String, //called badgeName in array, name on SqlBadge
            description: String,
            imageUrl: String,
            imageDownloadUrl: String?,
            badgeStyle: BadgeStyle,
            recurringType: BadgeRecurringType?,
            startDate: Date?,
            endDate: Date?,
            metricType: BadgeMetricType,
            workoutActivityType: IxtedorActivityType?,
            workoutMinMet: Double?,
            value: Double): this()
    {
        _badgeId = badgeId
        _badgeSectionId = badgeSectionId
        _badgeGroupId = badgeGroupId
        _name = name
        _description = description
        _imageUrl = imageUrl
        _imageDownloadUrl = imageDownloadUrl

        // basecampRecurring is normalized to recurring, so badgeStyle never returns
        // basecampRecurring for a badge built through this constructor.
        if (badgeStyle == BadgeStyle.basecampRecurring) {
            this._badgeStyle = BadgeStyle.recurring
        } else {
            this._badgeStyle = badgeStyle
        }

        _recurringType = recurringType
        _startDate = startDate
        _endDate = endDate
        _metricType = metricType
        _workoutActivityType = workoutActivityType
        _workoutMinMet = workoutMinMet
        _value = value
    }

    /**
     * Used for sorting.
     */
    fun sorted(badge: SqlBadge): Boolean
    {
        // Returns true when this badge should come before badge: earned badges precede unearned
        // ones, a later first dateEarned comes first, and ties or two unearned badges fall back to
        // the larger value. Example: both earned on the same date with values 50 and 20, so the 50
        // badge's sorted(other) is true and the reverse is false.
        var returnValue = false

        if (this.userBadges.firstOrNull() != null && badge.userBadges.firstOrNull() != null)
        {
            // Equal earn dates fall back to value; equal values then yield false in both
            // directions, so neither badge precedes the other.
            if (this.userBadges.firstOrNull()!!.dateEarned == badge.userBadges.firstOrNull()!!.dateEarned)
            {
                if (this.value > badge.value)
                {
                    returnValue = true
                }
            }
            else
            {
                if (this.userBadges.firstOrNull()!!.dateEarned > badge.userBadges.firstOrNull()!!.dateEarned)
                {
                    returnValue = true
                }
            }
        }
        else
        {
            // Both unearned: compare by value alone.
            if (this.userBadges.firstOrNull() == null && badge.userBadges.firstOrNull() == null)
            {
                if (this.value > badge.value)
                {
                    returnValue = true
                }
            }
            else if (this.userBadges.firstOrNull() != null)
            {
                // Only this badge has a user badge, so it comes first; if only the other one does,
                // returnValue stays false.
                returnValue = true
            }
        }
        return returnValue
    }

    /**
     * Asynchronous; completion gets the download URL text, or null when the storage lookup fails.
     * ixtedorPulse reads under "badge/", basecamp and sumhiit under "badge/v2/"; any other app type
     * throws before a request, and completion is never called.
     */
    fun getBadgeImage(date: Date?, completion: (downloadUrl: String?) -> Unit)
    {
        // Both storage paths take the file name from an SqlBadgeImageLoader built with this badge
        // and date; only the prefix depends on the app type.
        var imageRef : StorageReference
        if (motiFitLib.applicationType == ApplicationNameType.ixtedorPulse)   {
             imageRef = IXTEDORPulse.mStorage.reference.child("badge/" + SqlBadgeImageLoader(this, date).getBadgeImageUrl())
                 } else if (motiFitLib.applicationType == ApplicationNameType.basecamp ||
                        motiFitLib.applicationType == ApplicationNameType.sumhiit )
        {
             imageRef = IXTEDORPulse.mStorage.reference.child("badge/v2/" + SqlBadgeImageLoader(this, date).getBadgeImageUrl())
        }   else    {
            throw  NoWhenBranchMatchedException()
        }
        // The listeners fire after the lookup finishes, so completion runs later than this method
        // returns; the failure path logs the exception message before passing null.
        imageRef.downloadUrl.addOnSuccessListener { downloadUri -> completion(downloadUri.toString()) }.addOnFailureListener {
            motiFitLib.debugLog("No Badge Image: " + it.message)
            completion(null)}
    }

    /**
     * Read-only views of the fields assigned in the constructor; nothing in the class changes them
     * afterward.
     */
    val badgeId: String
        get()
        {
            return this._badgeId
        }

    val badgeSectionId: String
        get()
        {
            return this._badgeSectionId
        }

    val badgeGroupId: String?
        get()
        {
            return _badgeGroupId
        }
    val name: String
        get()
        {
            return this._name
        }
    val description: String
        get()
        {
            return this._description
        }
    val imageUrl: String
        get()
        {
            return this._imageUrl
        }
    val imageDownloadUrl: String?
        get()
        {
            return this._imageDownloadUrl
        }
    val badgeStyle: BadgeStyle
        get()
        {
            return this._badgeStyle
        }
    val recurringType: BadgeRecurringType?
        get()
        {
            return this._recurringType
        }
    val startDate: Date?
        get()
        {
            return this._startDate
        }
    val endDate: Date?
        get()
        {
            return this._endDate
        }
    val metricType: BadgeMetricType
        get()
        {
            return this._metricType
        }

    val workoutActivityType: IxtedorActivityType?
        get()
        {
            return this._workoutActivityType
        }
    val workoutMinMet: Double?
        get()
        {
            return this._workoutMinMet
        }
    /**
     * Numeric value used as the tie-breaker in sorted; 0.0 when the no-argument constructor is
     * used.
     */
    val value: Double
        get()
        {
            return this._value
        }


}
