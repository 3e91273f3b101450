/*
 * Renders a user's social profile as a RecyclerView list built from a mixed MutableList<Any> of
 * cell objects. The cells cover a header with counts and a follow button, tappable section rows,
 * badge section titles, rows of up to three badges, and career-status cells in three layouts.
 * getItemViewType maps each cell's class to an int code, and onCreateViewHolder inflates the
 * matching layout and captures the parent's Context in actContext. onBindViewHolder then sends
 * each holder to one configure method per type, and the header reads the SocialProfileViewModel
 * held by SocialProfileViewActivity, whose follow state drives the follow button. followUser,
 * unblockUser and cancelFollowRequest change that state around sqlServer calls, while taps on
 * careers and badges store a selection in sqlServer before starting SocialUserBadgeActivity.
 */
package com.ixtedor.drabelor.adapters.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat.startActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.SqlUserCareer
import com.ixtedor.drabelor.UserCareerType
import com.ixtedor.drabelor.activities.basecamp.BasecampMembershipDetailsActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampReservationsActivity
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialNotificationsActivity
import com.ixtedor.drabelor.activities.social.SocialProfileActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.activities.social.SocialUserBadgeActivity
import com.ixtedor.drabelor.activities.social.SocialViewBadgesActivity
import com.ixtedor.drabelor.activities.social.SocialViewFollowersFollowingActivity
import com.ixtedor.drabelor.adapters.BadgeSectionHeader
import com.ixtedor.drabelor.adapters.BadgeSectionHeaderView
import com.ixtedor.drabelor.adapters.SocialBadgeCell
import com.ixtedor.drabelor.adapters.SocialBadgeView
import com.ixtedor.drabelor.adapters.SocialProfileCareerCell
import com.ixtedor.drabelor.adapters.SocialProfileCareerGoatView
import com.ixtedor.drabelor.adapters.SocialProfileCareerNoWorkoutsCell
import com.ixtedor.drabelor.adapters.SocialProfileCareerNoWorkoutsView
import com.ixtedor.drabelor.adapters.SocialProfileCareerView
import com.ixtedor.drabelor.adapters.SocialProfileHeaderCell
import com.ixtedor.drabelor.adapters.SocialProfileHeaderView
import com.ixtedor.drabelor.adapters.SocialProfileSectionCell
import com.ixtedor.drabelor.adapters.SocialProfileSectionView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.localization.LocalizationHelper
import com.ixtedor.drabelor.sql.BadgeStyle
import com.ixtedor.drabelor.sql.SqlUserBadgeStruct
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.sql.UserType
import com.ixtedor.drabelor.viewModels.FollowButtonState
import com.ixtedor.drabelor.viewModels.SocialProfileViewModel
import drabelor.getLocalizedDateStringFromUTC
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import org.joda.time.LocalDateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * socialProfileCells is the caller's list reference, read by position at every bind, so a caller
 * that changes it must notify the adapter for positions and view types to stay in step.
 */
class SocialProfileViewAdapter(private val socialProfileCells: MutableList<Any> ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "SocialProfileViewAdapter"
    /**
     * View type codes returned by getItemViewType. SECTION and the fallback -1 both reach the else
     * branches of onCreateViewHolder and onBindViewHolder, which inflate and bind the section
     * layout.
     */
    private val SECTION = 0
    private val HEADER = 1
    private val TITLE = 2
    private val BADGES = 3
    private val CAREER = 4
    private val CAREER_NO_WORKOUTS = 5
    private val CAREER_GOAT = 6

    /**
     * Set from parent.context in every onCreateViewHolder and read by all configure methods, click
     * handlers and follow methods. configureHeaderView casts it to LifecycleOwner and, in the
     * picture callback, to Activity, so the host context must be both. Reading it before the first
     * holder is created throws, since it is lateinit.
     */
    lateinit var actContext: Context
    /**
     * Refreshed from SocialProfileViewActivity.socialProfileViewModel at the start of each bind.
     * The header observers and the follow button read this property, while the follow methods use
     * the activity's reference directly.
     */
    lateinit var sociaProfileViewModel: SocialProfileViewModel

    override fun getItemCount(): Int {
        return socialProfileCells.size
    }

    /**
     * Chooses the layout by the runtime class of the cell at position. A SocialProfileCareerCell
     * maps to CAREER_GOAT when its current career type is goat and to CAREER otherwise, so one
     * cell class can use two layouts. Any unlisted class yields -1.
     */
    override fun getItemViewType(position: Int): Int {

        return when (socialProfileCells[position]) {
            is SocialProfileSectionCell -> {
                SECTION
            }
            is SocialProfileHeaderCell -> {
                HEADER
            }
            is BadgeSectionHeader -> {
                TITLE
            }
            is SocialBadgeCell -> {
                BADGES
            }
            is SocialProfileCareerCell -> {
                val careerCell = socialProfileCells[position] as SocialProfileCareerCell
                if (careerCell.currentCareer.careerType == UserCareerType.goat) {
                    CAREER_GOAT
                } else {
                    CAREER
                }
            }
            is SocialProfileCareerNoWorkoutsCell -> {
                CAREER_NO_WORKOUTS
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Inflates the layout for viewType with attachToRoot false and wraps it in the matching
     * holder. Every code without its own branch, including SECTION and -1, gets the section
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        val footerInflater = LayoutInflater.from(parent.context)
        // Captured here because the configure methods and later click handlers have no other
        // Context. RecyclerView creates a holder before it binds it, so this has run before any
        // bind.
        actContext = parent.context

        when (viewType) {
            HEADER -> {
                val v = footerInflater.inflate(R.layout.cell_social_profile_header, parent, false)
                holder = SocialProfileHeaderView(v)
            }
            TITLE -> {
                val v = footerInflater.inflate(R.layout.cell_badge_section_title, parent, false)
                holder = BadgeSectionHeaderView(v)
            }
            BADGES -> {
                val v = footerInflater.inflate(R.layout.cell_social_badges, parent, false)
                holder = SocialBadgeView(v)
            }
            CAREER -> {
                val v = footerInflater.inflate(R.layout.cell_social_career_status, parent, false)
                holder = SocialProfileCareerView(v)
            }
            CAREER_GOAT -> {
                val v = footerInflater.inflate(R.layout.cell_social_career_goat, parent, false)
                holder = SocialProfileCareerGoatView(v)
            }
            CAREER_NO_WORKOUTS -> {
                val v = footerInflater.inflate(R.layout.cell_social_career_status_no_workouts, parent, false)
                holder = SocialProfileCareerNoWorkoutsView(v)
            }
            else -> {
                val v = footerInflater.inflate(R.layout.cell_social_profile_section, parent, false)
                holder = SocialProfileSectionView(v)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Re-read on each bind, so header observers attach to whatever instance the activity
        // currently exposes.
        this.sociaProfileViewModel = SocialProfileViewActivity.socialProfileViewModel
        // The holder's type matches the cell at position because both come from getItemViewType.
        // Each configure method then casts the cell to the class that produced that type.
        val viewType = holder.itemViewType
        when (viewType) {
            HEADER -> configureHeaderView(holder as SocialProfileHeaderView, position)
            TITLE -> configureSectionHeader(holder as BadgeSectionHeaderView, position)
            BADGES -> configureBadgeTriple(holder as SocialBadgeView, position)
            CAREER -> configureCareer(holder as SocialProfileCareerView, position)
            CAREER_GOAT -> configureCareerGoat(holder as SocialProfileCareerGoatView, position)
            CAREER_NO_WORKOUTS -> configureCareerNoWorkout(holder as SocialProfileCareerNoWorkoutsView, position)
            else -> configureSection(holder as SocialProfileSectionView, position)
        }
    }

    /**
     * Fills the career cell for a user with no workouts this month. The month title comes from the
     * device's current date, not from a career record, and up to three past careers fill the
     * month1 to month3 slots in list order.
     */
    private fun configureCareerNoWorkout (vh: SocialProfileCareerNoWorkoutsView, position: Int) {
        val profileCell = socialProfileCells[position] as SocialProfileCareerNoWorkoutsCell

        val cal = Calendar.getInstance()
        val month = cal.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, so it indexes the month name array directly: a date in
        // March gives 2 and picks the third entry.
        val monthName = LocalizationHelper().monthFullArray()[month]
        vh.txtCurrentMonth.text = monthName

        // Slot 1 shows pastCareers[0] only when the list has at least one entry. With an empty
        // list, the text and image views of all three slots are hidden and no slot gets a click
        // listener here.
        if (profileCell.pastCareers.size > 0) {
            val cal = Calendar.getInstance()
            cal.time = profileCell.pastCareers[0].careerMonth
            val month = cal.get(Calendar.MONTH)
            // Past months use monthArray() rather than monthFullArray(), with the year appended.
            // For example, Calendar.MONTH 10 picks entry 10 of monthArray(), followed by a space
            // and the Calendar.YEAR value.
            val monthName = LocalizationHelper().monthArray()[month]
            val year= cal.get(Calendar.YEAR)
            val dateValue = "$monthName $year"
            vh.txtMonth1.text = dateValue

            vh.txtMonth1Status.text = profileCell.pastCareers[0].careerType.getStatusName(actContext)
            vh.imgMonth1Status.setImageDrawable(profileCell.pastCareers[0].careerType.getLargeDrawable(actContext))

            // The listener captures this past career. sqlServer.setSelectedCareer runs before
            // SocialUserBadgeActivity is started, so the selection is stored before the activity
            // launches.
            vh.month1Layout.setOnClickListener {
                sqlServer.setSelectedCareer(profileCell.pastCareers[0])
                val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
                startActivity(actContext, intent, null)
            }
        } else {
            // INVISIBLE rather than GONE keeps the slot's space in the row, so the filled slots do
            // not shift.
            vh.txtMonth1.visibility = View.INVISIBLE
            vh.txtMonth1Status.visibility = View.INVISIBLE
            vh.imgMonth1Status.visibility = View.INVISIBLE
        }

        // Slot 2 needs at least two past careers. With exactly one, slot 1 is filled and the
        // contents of slots 2 and 3 are hidden.
        if (profileCell.pastCareers.size > 1) {
            val cal = Calendar.getInstance()
            cal.time = profileCell.pastCareers[1].careerMonth
            val month = cal.get(Calendar.MONTH)
            val monthName = LocalizationHelper().monthArray()[month]
            val year= cal.get(Calendar.YEAR)
            val dateValue = "$monthName $year"
            vh.txtMonth2.text = dateValue

            vh.txtMonth2Status.text = profileCell.pastCareers[1].careerType.getStatusName(actContext)
            vh.imgMonth2Status.setImageDrawable(profileCell.pastCareers[1].careerType.getLargeDrawable(actContext))

            vh.month2Layout.setOnClickListener {
                sqlServer.setSelectedCareer(profileCell.pastCareers[1])
                val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
                startActivity(actContext, intent, null)
            }
        } else {
            vh.txtMonth2.visibility = View.INVISIBLE
            vh.txtMonth2Status.visibility = View.INVISIBLE
            vh.imgMonth2Status.visibility = View.INVISIBLE
        }

        // Slot 3 needs three or more past careers; entries past index 2 are never shown.
        if (profileCell.pastCareers.size > 2) {
            val cal = Calendar.getInstance()
            cal.time = profileCell.pastCareers[2].careerMonth
            val month = cal.get(Calendar.MONTH)
            val monthName = LocalizationHelper().monthArray()[month]
            val year= cal.get(Calendar.YEAR)
            val dateValue = "$monthName $year"
            vh.txtMonth3.text = dateValue

            vh.txtMonth3Status.text = profileCell.pastCareers[2].careerType.getStatusName(actContext)
            vh.imgMonth3Status.setImageDrawable(profileCell.pastCareers[2].careerType.getLargeDrawable(actContext))

            vh.month3Layout.setOnClickListener {
                sqlServer.setSelectedCareer(profileCell.pastCareers[2])
                val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
                startActivity(actContext, intent, null)
            }
        } else {
            vh.txtMonth3.visibility = View.INVISIBLE
            vh.txtMonth3Status.visibility = View.INVISIBLE
            vh.imgMonth3Status.visibility = View.INVISIBLE
        }

    }

    /**
     * Fills the standard career cell: the current status image and title, the next status, a
     * points bar over the current type's range, days left, and the same three past-month slots as
     * configureCareerNoWorkout.
     */
    private fun configureCareer (vh: SocialProfileCareerView, position: Int) {

        val profileCell = socialProfileCells[position] as SocialProfileCareerCell

        vh.currentCareer.setImageDrawable(profileCell.currentCareer.careerType.getLargeDrawable(actContext))

        // Tapping the current status selects the current career in sqlServer before
        // SocialUserBadgeActivity starts.
        vh.currentCareer.setOnClickListener {
            sqlServer.setSelectedCareer(profileCell.currentCareer)
            val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
            startActivity(actContext, intent, null)
        }

        // The next status is the type whose value is one above the current one. If fromInt returns
        // null, the next image, title and top-percent texts are cleared through the null-safe
        // calls.
        val nextCareerStatus = UserCareerType.fromInt(profileCell.currentCareer.careerType.value + 1)

        vh.nextCareer.setImageDrawable(nextCareerStatus?.getLargeDrawable(actContext))

        vh.txtCurrentTitle.text = profileCell.currentCareer.careerType.getStatusName(actContext)
        vh.txtCurrentTopPerc.text = profileCell.currentCareer.careerType.getTopPercent(actContext)
        vh.txtNextTitle.text = nextCareerStatus?.getStatusName(actContext)
        vh.txtNextTopPerc.text = nextCareerStatus?.getTopPercent(actContext)
        vh.txtMinValue.text = profileCell.currentCareer.careerType.pointsMin.toString()
        vh.txtMaxValue.text = profileCell.currentCareer.careerType.pointsMax.toString()

        // Shows "value/pointsMax" through DashboardValueSlashValue. A null value shows as 0 and
        // any fraction is dropped by toInt; a null pointsMax also shows as 0.
        vh.txtPointsRemaining.text = actContext.getString(R.string.DashboardValueSlashValue, getLocalizedString(
            profileCell.currentCareer.value?.toInt() ?: 0, IXTEDORPulse.mLocale), getLocalizedString(profileCell.currentCareer.careerType.pointsMax ?: 0, IXTEDORPulse.mLocale))

        // A null daysLeft is shown as 0 days.
        vh.txtDaysRemaining.text = actContext.getString(R.string.SocialCareerDaysLeft, getLocalizedString(
            profileCell.currentCareer.daysLeft ?: 0, IXTEDORPulse.mLocale))

        // Unlike the no-workouts cell, the month title here comes from the current career's
        // careerMonth.
        val cal = Calendar.getInstance()
        cal.time = profileCell.currentCareer.careerMonth
        val month = cal.get(Calendar.MONTH)
        val monthName = LocalizationHelper().monthFullArray()[month]
        vh.txtCurrentMonth.text = monthName

        // Progress is the position of value within the type's pointsMin to pointsMax range, as a
        // percentage. With pointsMin 100, pointsMax 300 and value 200, (200 - 100) / (300 - 100) *
        // 100 = 50, so the bar fills halfway and the text shows 50. With no pointsMax, neither the
        // bar nor the percentage text is set.
        val maxPoints= profileCell.currentCareer.careerType.pointsMax
        if (maxPoints != null) {
            val percentage =
                ((((profileCell.currentCareer.value ?: 0).toDouble() - profileCell.currentCareer.careerType.pointsMin) / (maxPoints - profileCell.currentCareer.careerType.pointsMin))*100).toFloat()
            vh.pointsProgressBar.setFillPercentage(percentage)
            vh.txtCurrentPerc.text = actContext.getString(R.string.MetricsPercentageValue,
                getLocalizedString(percentage.toInt(), IXTEDORPulse.mLocale))
        }


        // Past-career slots are filled by the same rules as in configureCareerNoWorkout.
        if (profileCell.pastCareers.size > 0) {
            val cal = Calendar.getInstance()
            cal.time = profileCell.pastCareers[0].careerMonth
            val month = cal.get(Calendar.MONTH)
            val monthName = LocalizationHelper().monthArray()[month]
            val year= cal.get(Calendar.YEAR)
            val dateValue = "$monthName $year"
            vh.txtMonth1.text = dateValue

            vh.txtMonth1Status.text = profileCell.pastCareers[0].careerType.getStatusName(actContext)
            vh.imgMonth1Status.setImageDrawable(profileCell.pastCareers[0].careerType.getLargeDrawable(actContext))

            vh.month1Layout.setOnClickListener {
                sqlServer.setSelectedCareer(profileCell.pastCareers[0])
                val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
                startActivity(actContext, intent, null)
            }
        } else {
            vh.txtMonth1.visibility = View.INVISIBLE
            vh.txtMonth1Status.visibility = View.INVISIBLE
            vh.imgMonth1Status.visibility = View.INVISIBLE
        }

        if (profileCell.pastCareers.size > 1) {
            val cal = Calendar.getInstance()
            cal.time = profileCell.pastCareers[1].careerMonth
            val month = cal.get(Calendar.MONTH)
            val monthName = LocalizationHelper().monthArray()[month]
            val year= cal.get(Calendar.YEAR)
            val dateValue = "$monthName $year"
            vh.txtMonth2.text = dateValue

            vh.txtMonth2Status.text = profileCell.pastCareers[1].careerType.getStatusName(actContext)
            vh.imgMonth2Status.setImageDrawable(profileCell.pastCareers[1].careerType.getLargeDrawable(actContext))

            vh.month2Layout.setOnClickListener {
                sqlServer.setSelectedCareer(profileCell.pastCareers[1])
                val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
                startActivity(actContext, intent, null)
            }
        } else {
            vh.txtMonth2.visibility = View.INVISIBLE
            vh.txtMonth2Status.visibility = View.INVISIBLE
            vh.imgMonth2Status.visibility = View.INVISIBLE
        }

        if (profileCell.pastCareers.size > 2) {
            val cal = Calendar.getInstance()
            cal.time = profileCell.pastCareers[2].careerMonth
            val month = cal.get(Calendar.MONTH)
            val monthName = LocalizationHelper().monthArray()[month]
            val year= cal.get(Calendar.YEAR)
            val dateValue = "$monthName $year"
            vh.txtMonth3.text = dateValue

            vh.txtMonth3Status.text = profileCell.pastCareers[2].careerType.getStatusName(actContext)
            vh.imgMonth3Status.setImageDrawable(profileCell.pastCareers[2].careerType.getLargeDrawable(actContext))

            vh.month3Layout.setOnClickListener {
                sqlServer.setSelectedCareer(profileCell.pastCareers[2])
                val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
                startActivity(actContext, intent, null)
            }
        } else {
            vh.txtMonth3.visibility = View.INVISIBLE
            vh.txtMonth3Status.visibility = View.INVISIBLE
            vh.imgMonth3Status.visibility = View.INVISIBLE
        }
    }

    /**
     * Fills the goat layout. The min and max labels show halloffamer.pointsMin and goat.pointsMin.
     * The fill uses the current type's own range when it has a pointsMax, and value against
     * goat.pointsMin otherwise. Both status images open SocialUserBadgeActivity with a built
     * career of a fixed type.
     */
    private fun configureCareerGoat (vh: SocialProfileCareerGoatView, position: Int) {

        val profileCell = socialProfileCells[position] as SocialProfileCareerCell

        vh.txtMinValue.text = UserCareerType.halloffamer.pointsMin.toString()
        vh.txtMaxValue.text = UserCareerType.goat.pointsMin.toString()


        vh.txtDaysRemaining.text = actContext.getString(R.string.SocialCareerDaysLeft, getLocalizedString(
            profileCell.currentCareer.daysLeft ?: 0, IXTEDORPulse.mLocale))

        val cal = Calendar.getInstance()
        cal.time = profileCell.currentCareer.careerMonth
        val month = cal.get(Calendar.MONTH)
        val monthName = LocalizationHelper().monthFullArray()[month]
        vh.txtCurrentMonth.text = monthName

        val maxPoints= profileCell.currentCareer.careerType.pointsMax
        // Same range formula as configureCareer, used only when the current type has a pointsMax.
        if (maxPoints != null) {
            val percentage =
                ((((profileCell.currentCareer.value ?: 0).toDouble()
                        - profileCell.currentCareer.careerType.pointsMin)
                        / (maxPoints - profileCell.currentCareer.careerType.pointsMin))*100).toFloat()
            vh.pointsProgressBar.setFillPercentage(percentage)
            vh.txtCurrentPercentage.text = actContext.getString(R.string.MetricsPercentageValue,
                getLocalizedString(percentage.toInt(), IXTEDORPulse.mLocale))
        } else {
            // Without a pointsMax, the fill is value as a share of goat.pointsMin: with
            // goat.pointsMin 500 and value 250 this is 50. Above 100 the bar is capped at 100, but
            // the text shows the uncapped figure, such as 150 for value 750. At 0 or below, the
            // bar's fill is not set by this code.
            var percentage =
                (((profileCell.currentCareer.value ?: 0).toDouble()
                    / UserCareerType.goat.pointsMin)) * 100
            if (percentage > 100) {
                vh.pointsProgressBar.setFillPercentage(100F)
            } else if (percentage > 0) {
                vh.pointsProgressBar.setFillPercentage(percentage.toFloat())
            }
            vh.txtCurrentPercentage.text = actContext.getString(R.string.MetricsPercentageValue,
                getLocalizedString(percentage.toInt(), IXTEDORPulse.mLocale))
        }

        // Past-career slots follow the same one-to-three rule as the other career cells.
        if (profileCell.pastCareers.size > 0) {
            val cal = Calendar.getInstance()
            cal.time = profileCell.pastCareers[0].careerMonth
            val month = cal.get(Calendar.MONTH)
            val monthName = LocalizationHelper().monthArray()[month]
            val year= cal.get(Calendar.YEAR)
            val dateValue = "$monthName $year"
            vh.txtMonth1.text = dateValue

            vh.txtMonth1Status.text = profileCell.pastCareers[0].careerType.getStatusName(actContext)
            vh.imgMonth1Status.setImageDrawable(profileCell.pastCareers[0].careerType.getLargeDrawable(actContext))

            vh.month1Layout.setOnClickListener {
                sqlServer.setSelectedCareer(profileCell.pastCareers[0])
                val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
                startActivity(actContext, intent, null)
            }
        } else {
            vh.txtMonth1.visibility = View.INVISIBLE
            vh.txtMonth1Status.visibility = View.INVISIBLE
            vh.imgMonth1Status.visibility = View.INVISIBLE
        }

        if (profileCell.pastCareers.size > 1) {
            val cal = Calendar.getInstance()
            cal.time = profileCell.pastCareers[1].careerMonth
            val month = cal.get(Calendar.MONTH)
            val monthName = LocalizationHelper().monthArray()[month]
            val year= cal.get(Calendar.YEAR)
            val dateValue = "$monthName $year"
            vh.txtMonth2.text = dateValue

            vh.txtMonth2Status.text = profileCell.pastCareers[1].careerType.getStatusName(actContext)
            vh.imgMonth2Status.setImageDrawable(profileCell.pastCareers[1].careerType.getLargeDrawable(actContext))

            vh.month2Layout.setOnClickListener {
                sqlServer.setSelectedCareer(profileCell.pastCareers[1])
                val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
                startActivity(actContext, intent, null)
            }
        } else {
            vh.txtMonth2.visibility = View.INVISIBLE
            vh.txtMonth2Status.visibility = View.INVISIBLE
            vh.imgMonth2Status.visibility = View.INVISIBLE
        }

        if (profileCell.pastCareers.size > 2) {
            val cal = Calendar.getInstance()
            cal.time = profileCell.pastCareers[2].careerMonth
            val month = cal.get(Calendar.MONTH)
            val monthName = LocalizationHelper().monthArray()[month]
            val year= cal.get(Calendar.YEAR)
            val dateValue = "$monthName $year"
            vh.txtMonth3.text = dateValue

            vh.txtMonth3Status.text = profileCell.pastCareers[2].careerType.getStatusName(actContext)
            vh.imgMonth3Status.setImageDrawable(profileCell.pastCareers[2].careerType.getLargeDrawable(actContext))

            vh.month3Layout.setOnClickListener {
                sqlServer.setSelectedCareer(profileCell.pastCareers[2])
                val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
                startActivity(actContext, intent, null)
            }
        } else {
            vh.txtMonth3.visibility = View.INVISIBLE
            vh.txtMonth3Status.visibility = View.INVISIBLE
            vh.imgMonth3Status.visibility = View.INVISIBLE
        }

        // Tapping the current status builds a SqlUserCareer of type halloffamer for the profile
        // user. It uses this career's month and days left and passes the type's value as a Double
        // as the last argument, then stores that career as the selection and opens
        // SocialUserBadgeActivity.
        vh.imgCurrentCareerStatus.setOnClickListener {
            // The user id string is parsed as an unsigned 64-bit number; a non-numeric id throws
            // NumberFormatException.
            val career = SqlUserCareer(
                profileCell.user.userId.toULong(),
                profileCell.currentCareer.careerMonth,
                UserCareerType.halloffamer,
                profileCell.currentCareer.daysLeft,
                UserCareerType.halloffamer.value.toDouble())
            sqlServer.setSelectedCareer(career)
            val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
            startActivity(actContext, intent, null)
        }

        // The next-status image does the same with a goat career. Both images therefore open the
        // badge screen for a fixed type, not for the user's stored career record.
        vh.imgNextCareerStatus.setOnClickListener {
            val career = SqlUserCareer(
                profileCell.user.userId.toULong(),
                profileCell.currentCareer.careerMonth,
                UserCareerType.goat,
                profileCell.currentCareer.daysLeft,
                UserCareerType.goat.value.toDouble())
            sqlServer.setSelectedCareer(career)
            val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
            startActivity(actContext, intent, null)
        }
    }

    /**
     * Sets the row title and attaches a tap action chosen by the cell's key. A key other than the
     * four handled here gets no listener from this method.
     */
    private fun configureSection (vh: SocialProfileSectionView, position: Int) {

        val profileCell = socialProfileCells[position] as SocialProfileSectionCell

        vh.txtSectionTitle.text = profileCell.sectionName

        when (profileCell.key) {
            "posts" -> {
                vh.parentLayout.setOnClickListener {
                    // Posts open only when sqlServer.verifyIfUserCanInteract() passes. Otherwise a
                    // missing current user, or one without a username, is sent to
                    // SocialCompleteProfileActivity. An inactive user gets a confirmation whose
                    // positive action calls activate, and in any other case the tap does nothing.
                    if (sqlServer.verifyIfUserCanInteract()) {
                        //let user continue to activity
                        val intent = Intent(IXTEDORPulse.context!!, SocialProfileActivity::class.java)
                        actContext.startActivity(intent)
                    } else {
                        if (sqlServer.currentUser?.username == null) {
                            val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                            ContextCompat.startActivity(actContext, intent, null)
                        } else if (sqlServer.currentUser?.status == UserStatusType.inactive) {
                            motiFitLib.showAlertConfirmDestructiveAction(
                                actContext.getString(R.string.DatabaseActivateYourProfile),
                                actContext.getString(R.string.DatabaseActivateCommunityProfile),
                                actContext,
                                actContext.getString(R.string.DatabaseActivate),
                                actContext.getString(R.string.GeneralCancel)) {
                                sqlServer.currentUser?.activate {}
                            }
                        }
                    }
                }
            }
            "reservations" -> {
                vh.parentLayout.setOnClickListener {
                    // The row takes the selection colour before the next screen starts. The Intent
                    // is built with IXTEDORPulse.context, which the !! requires to be non-null,
                    // and is started from actContext.
                    vh.parentLayout.setBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context!!, R.color.kGuiColorTableCellSelection))
                    val intent = Intent(IXTEDORPulse.context!!, BasecampReservationsActivity::class.java)
                    actContext.startActivity(intent)
                }
            }
            "notifications" -> {
                // Notifications and memberships follow the same tint-then-start pattern as
                // reservations.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context!!, R.color.kGuiColorTableCellSelection))
                    val intent = Intent(IXTEDORPulse.context!!, SocialNotificationsActivity::class.java)
                    actContext.startActivity(intent)
                }
            }
            "memberships" -> {
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context!!, R.color.kGuiColorTableCellSelection))
                    val intent = Intent(IXTEDORPulse.context!!, BasecampMembershipDetailsActivity::class.java)
                    actContext.startActivity(intent)
                }
            }
        }


    }

    /**
     * Binds the header: live counts, name, bio and follow button from the view model, and a
     * placeholder avatar coloured by user id that the profile picture replaces when one arrives.
     * It also sets the career and verified marks by application type and the tap actions for
     * followers, following and follow.
     */
    private fun configureHeaderView (vh: SocialProfileHeaderView, position: Int) {
        val profileCell = socialProfileCells[position] as SocialProfileHeaderCell

        // The cast requires the hosting context to be a LifecycleOwner. The observers below are
        // tied to that lifecycle and write each new value straight into the header views.
        val activity = actContext as LifecycleOwner

        sociaProfileViewModel.followersCount.observe(activity) { vh.txtFollowersCount.text = it }
        sociaProfileViewModel.followingCount.observe(activity) { vh.txtFollowingCount.text = it }
        sociaProfileViewModel.workoutCount.observe(activity) { vh.txtWorkoutCount.text = it }
        sociaProfileViewModel.pointsCount.observe(activity) { vh.txtPointsCount.text = it }
        sociaProfileViewModel.fullName.observe(activity) { vh.txtFullName.text = it }
        sociaProfileViewModel.bio.observe(activity) { vh.txtBio.text = it }
        // The button is hidden on the viewer's own profile (ME) and otherwise labelled by state.
        // NOTFOLLOWED, and any state not listed, shows the Follow text.
        sociaProfileViewModel.followState.observe(activity) { state ->
            vh.btnFollow.visibility = if (state == FollowButtonState.ME) View.GONE else View.VISIBLE
            vh.btnFollow.text = when (state) {
                FollowButtonState.FOLLOWED -> actContext.getString(R.string.SocialFollowing)
                FollowButtonState.REQUESTED -> actContext.getString(R.string.SocialRequested)
                FollowButtonState.BLOCKED -> actContext.getString(R.string.SocialUnblock)
                else -> actContext.getString(R.string.SocialFollow)
            }
        }

        // Placeholder avatar colour picked from the last digit of the user id
        val lastNumber: Long
        // Ids longer than ten characters use the characters after the first ten, read as a number
        // mod 10. For example, id "98765432101234" gives "1234", and 1234 % 10 = 4 selects green.
        // 1-2 give blue, 3-4 green, 5-6 yellow, 7-8 orange, and 0 or 9 red; ids of ten characters
        // or fewer stay green.
        if (profileCell.user.userId.length > 10) {
            val userId = profileCell.user.userId.substring(10)
            lastNumber = userId.toLong() % 10
            if (lastNumber in 1..2) {
                vh.imgUserIcon.setImageResource(R.drawable.profile_blue)
            } else if (lastNumber in 3..4) {
                vh.imgUserIcon.setImageResource(R.drawable.profile_green)
            } else if (lastNumber in 5..6) {
                vh.imgUserIcon.setImageResource(R.drawable.profile_yellow)
            } else if (lastNumber in 7..8) {
                vh.imgUserIcon.setImageResource(R.drawable.profile_orange)
            } else {
                vh.imgUserIcon.setImageResource(R.drawable.profile_red)
            }
        } else {
            vh.imgUserIcon.setImageResource(R.drawable.profile_green)
        }

        // The placeholder stays unless the callback yields a location. The load is skipped while
        // the activity is finishing. Otherwise Glide loads the picture into imgUserIcon at high
        // priority, with the original data cached on disk (DiskCacheStrategy.DATA).
        profileCell.user.getProfilePicture(true) {profilePictureLoc ->

            if (profilePictureLoc != null) {
                if ((actContext as Activity).isFinishing) {
                    //do nothing
                } else {
                    //use glide to initialize our image view
                    Glide.with(actContext)
                        .load(profilePictureLoc)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(
                                    DiskCacheStrategy.DATA)
                                .priority(Priority.HIGH))
                        .into(vh.imgUserIcon)
                }
            }
        }

        // Only the ixtedorPulse build shows the career badge and the verified mark. The verified
        // mark appears only for ixtedor and verified user types. Any other application type leaves
        // both views as they are.
        when(motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                vh.imgCareerStatus.setImageDrawable(profileCell.user.careerStatus.getSmallDrawable(actContext))
                when(profileCell.user.type) {
                    UserType.user -> {
                        vh.imgVerified.visibility = View.GONE
                    }
                    UserType.ixtedor -> {
                        vh.imgVerified.visibility = View.VISIBLE
                    }
                    UserType.verified -> {
                        vh.imgVerified.visibility = View.VISIBLE
                    }
                    else -> {
                        vh.imgVerified.visibility = View.GONE
                    }
                }
            }
            ApplicationNameType.basecamp -> {
                //For Basecamp and Sumhiit no career levels or verified
                vh.imgCareerStatus.visibility = View.GONE
                vh.imgVerified.visibility = View.GONE
            }
            ApplicationNameType.sumhiit -> {
                vh.imgCareerStatus.visibility = View.GONE
                vh.imgVerified.visibility = View.GONE
            }
            else -> {}
        }

        // Forces a fresh profile fetch. The callback ignores both arguments and only invalidates
        // the item view so it redraws.
        profileCell.user.getProfileInformation(forceReload= true) { _, _ ->
            vh.itemView.invalidate()
        }

        // Both counts open SocialViewFollowersFollowingActivity. The boolean extra "followerMode"
        // is true for the followers list and false for following.
        vh.followersLayout.setOnClickListener { btnLauchFollowerFollowing(true) }

        vh.followingLayout.setOnClickListener { btnLauchFollowerFollowing(false) }

        // The action depends on the view model's current follow state. NOTFOLLOWED follows at
        // once, and BLOCKED and REQUESTED first ask for confirmation, then unblock or cancel the
        // request. FOLLOWED, ME or a null value do nothing.
        vh.btnFollow.setOnClickListener {
            when(sociaProfileViewModel.followState.value) {
                FollowButtonState.NOTFOLLOWED -> {
                    followUser()
                }
                FollowButtonState.BLOCKED -> {
                    motiFitLib.showAlertWithTitleWithPositiveCallback(
                        actContext.getString(R.string.kAppName),
                        actContext.getString(R.string.SettingsCancelUnblockUser),
                        actContext.getString(R.string.GeneralYes),
                        actContext.getString(R.string.GeneralCancel),
                        actContext
                    ) { unblockUser() }
                }
                FollowButtonState.REQUESTED -> {
                    motiFitLib.showAlertWithTitleWithPositiveCallback(
                        actContext.getString(R.string.kAppName),
                        actContext.getString(R.string.SettingsCancelFollowRequest),
                        actContext.getString(R.string.GeneralYes),
                        actContext.getString(R.string.GeneralCancel),
                        actContext
                    ) { cancelFollowRequest() }
                }
                else -> {}
            }

        }



    }

    /**
     * sendingFollowRequest guards followUser, unblockingUser guards unblockUser, and
     * unfollowRequest guards cancelFollowRequest. Each is read and written only inside its own
     * method and that method's server callback.
     */
    private var sendingFollowRequest = false
    private var unblockingUser = false
    private var unfollowRequest = false

    /**
     * Follows sqlServer.selectedUser optimistically. The state moves to FOLLOWED for a public
     * profile, or REQUESTED for a private one, before the server call, and falls back to
     * NOTFOLLOWED with an error alert if the call fails. On either outcome, the current user's
     * followers and following are reloaded and the view model reloads the profile.
     */
    private fun followUser () {

        if (sqlServer.verifyIfUserCanInteract()) {
            // This flag stops repeated taps from sending duplicate follow requests. It is cleared
            // in the server callback, whatever the outcome, or at once when no user is selected.
            if (sendingFollowRequest) {return} //don't activate follow process if already in process of sending request
            sendingFollowRequest = true

            val viewUser = sqlServer.selectedUser ?: run { sendingFollowRequest = false; return }

            if (viewUser.isPublic) {
                SocialProfileViewActivity.socialProfileViewModel.setFollowState(FollowButtonState.FOLLOWED)
            } else {
                SocialProfileViewActivity.socialProfileViewModel.setFollowState(FollowButtonState.REQUESTED)
            }

            // The callback runs on both outcomes. On failure, any error message is written to the
            // debug log before the state is reverted.
            sqlServer.followUser(viewUser.userId) {success, error ->
                if (!success) {
                    error?.message?.let { motiFitLib.debugLog("An unknown error occurred " + it) }
                    SocialProfileViewActivity.socialProfileViewModel.setFollowState(FollowButtonState.NOTFOLLOWED)
                    motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), actContext.getString(R.string.GeneralUnknownError), actContext)
                }
                sqlServer.currentUser?.getFollowersAndFollowing(true) { _, _, _ -> }
                SocialProfileViewActivity.socialProfileViewModel.reloadProfileInfo()

                sendingFollowRequest = false
            }
        } else {
            // When the user cannot interact, a missing current user ends the call with no prompt.
            // A user without a username is sent to complete the profile, and an inactive one is
            // offered activation.
            val currentUser = sqlServer.currentUser ?: return
            if (currentUser.username == null) {
                val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                ContextCompat.startActivity(actContext, intent, null)
            } else if (currentUser.status == UserStatusType.inactive) {
                motiFitLib.showAlertConfirmDestructiveAction(
                    actContext.getString(R.string.DatabaseActivateYourProfile),
                    actContext.getString(R.string.DatabaseActivateCommunityProfile),
                    actContext,
                    actContext.getString(R.string.DatabaseActivate),
                    actContext.getString(R.string.GeneralCancel)) {
                    currentUser.activate {}
                }
            }
        }
    }

    /**
     * Sets NOTFOLLOWED before the server call. On success it shows an alert naming the unblocked
     * user and reloads blocked data; on failure it restores BLOCKED and shows a generic error.
     */
    fun unblockUser () {

        // This flag guards against a second unblock while one is in flight. It is reset in the
        // server callback, or at once when no user is selected.
        if (unblockingUser) {return}
        unblockingUser = true
        SocialProfileViewActivity.socialProfileViewModel.setFollowState(FollowButtonState.NOTFOLLOWED)

        val viewUser = sqlServer.selectedUser ?: run { unblockingUser = false; return }

        sqlServer.unblockUser(viewUser.userId) {success, error ->
            if (success) {
                val title = actContext.getString(R.string.SocialUserUnblocked)
                val message = actContext.getString(R.string.SocialYouHaveUnblockedUser, viewUser.username)
                motiFitLib.showAlertWithTitle(title, message, actContext)
                SocialProfileViewActivity.socialProfileViewModel.reloadBlockedData()
            } else {
                error?.message?.let { motiFitLib.debugLog("An unknown error occurred " + it) }
                SocialProfileViewActivity.socialProfileViewModel.setFollowState(FollowButtonState.BLOCKED)
                motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), actContext.getString(R.string.GeneralUnknownError), actContext)
            }
            unblockingUser = false
        }
    }

    /**
     * Withdraws a pending follow request. Unlike followUser, it leaves the state alone until the
     * server answers. Success reloads the profile, sets NOTFOLLOWED and reloads the current user's
     * followers and following; failure restores REQUESTED and shows an error alert.
     */
    fun cancelFollowRequest () {

        // Blocks overlapping calls. The flag is cleared in the callback, when no user is selected,
        // or at once on the non-interacting path below.
        if (unfollowRequest) {return}
        unfollowRequest = true

        val viewUser = sqlServer.selectedUser ?: run { unfollowRequest = false; return }

        if (sqlServer.verifyIfUserCanInteract()) {
            sqlServer.unfollowUser(viewUser.userId) {success, error ->
                if (success) {
                    SocialProfileViewActivity.socialProfileViewModel.reloadProfileInfo()
                    SocialProfileViewActivity.socialProfileViewModel.setFollowState(FollowButtonState.NOTFOLLOWED)
                    sqlServer.currentUser?.getFollowersAndFollowing(true) { _, _, _ -> }

                } else {
                    error?.message?.let { motiFitLib.debugLog("An unknown error occurred " + it) }
                    SocialProfileViewActivity.socialProfileViewModel.setFollowState(FollowButtonState.REQUESTED)
                    motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), actContext.getString(R.string.GeneralUnknownError), actContext)
                }
                unfollowRequest = false
            }
        } else {
            // This path makes no server call, so the flag is released before any prompt appears.
            unfollowRequest = false
            val currentUser = sqlServer.currentUser ?: return
            if (currentUser.username == null) {
                val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                ContextCompat.startActivity(actContext, intent, null)
            } else if (currentUser.status == UserStatusType.inactive) {
                motiFitLib.showAlertConfirmDestructiveAction(
                    actContext.getString(R.string.DatabaseActivateYourProfile),
                    actContext.getString(R.string.DatabaseActivateCommunityProfile),
                    actContext,
                    actContext.getString(R.string.DatabaseActivate),
                    actContext.getString(R.string.GeneralCancel)) {
                    currentUser.activate {}
                }
            }
        }
    }

    private fun btnLauchFollowerFollowing (followerMode: Boolean) {
        val intent = Intent(actContext, SocialViewFollowersFollowingActivity::class.java)
        intent.putExtra("followerMode", followerMode)
        actContext.startActivity(intent)
    }

    /**
     * Sets the badge section title and its trailing action by key. "achievements" opens
     * SocialViewBadgesActivity, and "career" relabels the action as Learn More and opens a help
     * page in the browser. Other keys keep the See All text and get no listener here.
     */
    private fun configureSectionHeader (vh: BadgeSectionHeaderView, position: Int) {

        val profileCell = socialProfileCells[position] as BadgeSectionHeader

        vh.txtTitle.text = profileCell.title
        vh.txtSeeAll.text = actContext.getString(R.string.GeneralSeeAll)

        when (profileCell.key) {
            "achievements" -> {
                vh.txtSeeAll.setOnClickListener {
                    val intent = Intent(IXTEDORPulse.context!!, SocialViewBadgesActivity::class.java)
                    actContext.startActivity(intent)
                }
            }
            "career" -> {
                vh.txtSeeAll.text = actContext.getString(R.string.GeneralLearnMoreButton)
                vh.txtSeeAll.setOnClickListener {
                    motiFitLib.openWebsiteInBrowser(actContext, "https://help.example/articles/career-mode")
                }
            }
        }

        // showSeeAll sets visibility after the key handling, so a hidden action keeps its text and
        // listener but, being GONE, takes no taps.
        if (!profileCell.showSeeAll) {
            vh.txtSeeAll.visibility = View.GONE
        } else {
            vh.txtSeeAll.visibility = View.VISIBLE
        }
    }

    /**
     * Binds a row of up to three badges, and badgeOne is always set. A missing second or third
     * badge is INVISIBLE when seeAll is set, keeping its slot so the others stay in place, and
     * GONE otherwise, letting the row close up.
     */
    private fun configureBadgeTriple (vh: SocialBadgeView, position: Int) {

        val profileCell = socialProfileCells[position] as SocialBadgeCell

        setContent(vh.badgeViewOne, profileCell.badgeOne)

        if (profileCell.badgeTwo != null) {
            setContent(vh.badgeViewTwo, profileCell.badgeTwo!!)
        } else {
            //If Default Badges and Recurring Badges do not have last one show that
            if (profileCell.seeAll) {
                vh.badgeViewTwo.visibility = View.INVISIBLE

            } else {
                vh.badgeViewTwo.visibility = View.GONE
            }
        }

        if (profileCell.badgeThree != null) {
            setContent(vh.badgeViewThree, profileCell.badgeThree!!)
        } else {
            //If Default Badges and Recurring Badges do not have last one show that
            if (profileCell.seeAll) {
                vh.badgeViewThree.visibility = View.INVISIBLE
            } else {
                vh.badgeViewThree.visibility = View.GONE
            }
        }
    }

    /**
     * These formatters capture IXTEDORPulse.mLocale when the adapter is built, so a later locale
     * change does not reach them.
     */
    private val monthFormatter = SimpleDateFormat("MMM", IXTEDORPulse.mLocale)
    private val yearFormatter = SimpleDateFormat("yyyy", IXTEDORPulse.mLocale)
    private val badgeTitleFormatter = SimpleDateFormat("MMM yyyy", IXTEDORPulse.mLocale)


    /**
     * Fills one badge slot. The views are reset to a dim, empty state first, since a reused slot
     * may still show an earlier badge, and they are filled in the getBadgeImage callback.
     */
    private fun setContent(badgeView: View, badge: SqlUserBadgeStruct) {

        badgeView.visibility = View.VISIBLE
        val imgBadge = badgeView.findViewById<ImageView>(R.id.imgBadgeView)
        val txtBadgeMonth = badgeView.findViewById<TextView>(R.id.txtBadgeMonth)
        val txtBadgeYear = badgeView.findViewById<TextView>(R.id.txtBadgeYear)
        val lblTitle = badgeView.findViewById<TextView>(R.id.lblTitle)
        val lblSubtitle = badgeView.findViewById<TextView>(R.id.lblSubtitle)

        // Tapping stores this badge as the selection in sqlServer, then opens
        // SocialUserBadgeActivity.
        badgeView.setOnClickListener {
            sqlServer.setSelectedBadge(badge)
            val intent = Intent(actContext, SocialUserBadgeActivity::class.java)
            startActivity(actContext, intent, null)
        }

        // 0.18 is the dim alpha for badges not yet earned. It becomes 1.0 in the callback only
        // when userBadge is set.
        imgBadge.alpha = 0.18F
        txtBadgeMonth.text = ""
        txtBadgeYear.text = ""
        lblTitle.text = ""
        lblSubtitle.text = ""
        lblSubtitle.setTextColor(ContextCompat.getColor(actContext, R.color.kGuiColorTextLight))


        // Image and text are set inside this callback, so the reset state stays until it runs. The
        // image load is skipped when motiFitLib.isValidContextForGlide rejects actContext, but the
        // text updates still run.
        badge.badge.getBadgeImage(badge.date) {badgeImageLoc ->

            if (motiFitLib.isValidContextForGlide(actContext)) {
                Glide.with(actContext)
                    .load(badgeImageLoc)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(
                                DiskCacheStrategy.DATA)
                            .priority(Priority.HIGH))
                    .into(imgBadge)
            }


            // Recurring blue and green badges are titled with their date as "MMM yyyy" and show
            // month and year over the image. The month is coloured blue or green by style, and
            // both are dimmed to 0.18 unless the badge is earned. With no date, these labels stay
            // empty; other styles use the badge name.
            when(badge.badge.badgeStyle) {
                BadgeStyle.ixtedorRecurringBlue, BadgeStyle.ixtedorRecurringGreen -> {
                    val date = badge.date
                    if (date != null) {
                        lblTitle.text = badgeTitleFormatter.format(date)
                        if (badge.badge.badgeStyle == BadgeStyle.ixtedorRecurringBlue) {
                            txtBadgeMonth.setTextColor(ContextCompat.getColor(actContext, R.color.kGuiColorBlue))
                        } else {
                            txtBadgeMonth.setTextColor(ContextCompat.getColor(actContext, R.color.kGuiColorGreen))
                        }
                        // The month is formatted in IXTEDORPulse.mLocale but upper-cased with the
                        // device default locale.
                        txtBadgeMonth.text = monthFormatter.format(date).uppercase(Locale.getDefault())
                        txtBadgeYear.text = yearFormatter.format(date)
                        if (badge.userBadge != null) {
                            txtBadgeMonth.alpha = 1.0F
                            txtBadgeYear.alpha = 1.0F
                        } else {
                            txtBadgeMonth.alpha = 0.18F
                            txtBadgeYear.alpha = 0.18F
                        }
                    }
                }
                else -> {
                    lblTitle.text = badge.badge.name
                    txtBadgeMonth.text = ""
                    txtBadgeYear.text = ""
                }
            }


            // An earned badge shows at full alpha, with its earned date in the subtitle via
            // getLocalizedDateStringFromUTC. Otherwise the subtitle is hidden but keeps its space.
            if (badge.userBadge != null) {
                imgBadge.alpha = 1.0F
                val dateTime = LocalDateTime(badge.userBadge!!.dateEarned)
                lblSubtitle.visibility = View.VISIBLE
                lblSubtitle.text = getLocalizedDateStringFromUTC(badge.userBadge!!.dateEarned, IXTEDORPulse.mLocale)
            } else {
                lblSubtitle.visibility = View.INVISIBLE
            }
        }
    }

}
