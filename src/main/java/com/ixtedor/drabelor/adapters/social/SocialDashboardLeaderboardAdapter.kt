/*
 * Renders a social leaderboard screen from one mixed list: metric filter bubbles, removable
 * extra-filter chips, a week/month/year date picker, titles, messages, career-level headers,
 * shimmer placeholders and one row per ranked user. getItemViewType maps each entry's runtime
 * class to an int code, onCreateViewHolder inflates the layout for that code, and onBindViewHolder
 * hands the holder to a matching configure method. The bubble and date rows hold no selection of
 * their own: they restore it from the shared leaderboard parameters when bound and write the
 * user's new choice back on tap. The date picker keeps the periods it generated in the weeks,
 * months and years lists, so a tapped tab index can be turned back into a date.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.AdditionalFilters
import com.ixtedor.drabelor.adapters.AdditionalFiltersView
import com.ixtedor.drabelor.adapters.BubbleFiltersView
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.DatePickerView
import com.ixtedor.drabelor.adapters.LeaderboardCareerLevelTitleView
import com.ixtedor.drabelor.adapters.LeaderboardCareerTitle
import com.ixtedor.drabelor.adapters.LeaderboardDatePicker
import com.ixtedor.drabelor.adapters.LeaderboardMessage
import com.ixtedor.drabelor.adapters.LeaderboardRankCareer
import com.ixtedor.drabelor.adapters.LeaderboardRankView
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.LeaderboardTitleView
import com.ixtedor.drabelor.adapters.LoadingView
import com.ixtedor.drabelor.adapters.SocialBubbleFilters
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.AgeRangeType
import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.UserGenderType
import com.ixtedor.drabelor.sql.UserType
import com.google.android.material.tabs.TabLayout

import drabelor.endOfMonth
import drabelor.getDayString
import drabelor.getMonthShortString
import drabelor.getYearString
import drabelor.isBetween
import drabelor.startOfMonth
import drabelor.startOfYear
import drabelor.toLocalizedNumberString
import drabelor.motifitLibShared.AdditionalLeaderboardFilters
import drabelor.motifitLibShared.AdditionalLeaderboardFiltersType
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.BubbleFilters
import drabelor.motifitLibShared.DashboardDatePickerPeriodType
import drabelor.motifitLibShared.LeaderboardAudienceType
import drabelor.motifitLibShared.LeaderboardDateType
import drabelor.motifitLibShared.SegmentControlDateOptions

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.windowManager
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

import java.util.Calendar

/**
 * Each row's kind is decided by the runtime class of its entry in leaderboardCells;
 * additionalFilters is a separate list read only by the AdditionalFilters row. Binding reads and
 * writes the shared sqlServer.leaderboardParameters and announces changes through
 * IXTEDORPulse.broadcastCenter.
 */
class SocialDashboardLeaderboardAdapter(var leaderboardCells: List<Any>, var additionalFilters: MutableList<AdditionalLeaderboardFilters>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct. An entry of no known class gets -1, which
     * inflates a CommunityDashboardTitleView in onCreateViewHolder and matches no branch in
     * onBindViewHolder.
     */
    private var BUBBLE_FILTERS = 0
    private val ADDITIONAL_FILTERS = 1
    private val DATE_PICKER = 2
    private val LOADING = 3
    private val TITLE = 4
    private val LEADERBOARD_RANK_CAREER = 5
    private val LEADERBOARD_MESSAGE = 6
    private val LEADERBOARD_CAREER_TITLE = 7
    private val tag = "SocialDashboardLeaderboardAdapter"
    /**
     * Reassigned from parent.context on every onCreateViewHolder call. Every configure method and
     * the setWeeks/setMonths/setYears helpers read it, so calling a helper before any holder has
     * been created throws UninitializedPropertyAccessException.
     */
    internal lateinit var actContext: Context
    /**
     * Records which period the horizontal date strip currently lists. setWeeks, setMonths and
     * setYears set it. The strip's tap listener reads it to decide whether a tab position indexes
     * weeks, months or years.
     */
    private var datePickerType = DashboardDatePickerPeriodType.Month
    /**
     * Holds the Monday of the passed week, the startOfMonth value or the startOfYear value,
     * depending on which helper ran last.
     */
    private var currentBaseDate: LocalDate? = null
    /**
     * Each helper sets this before its tab loop compares dates against it. configureDatePicker
     * assigns it again at the end of a bind.
     */
    private lateinit var selectedDate: LocalDate
    /**
     * One week on the strip, from its Monday to its Sunday as built in setWeeks. A tap on the
     * strip copies both ends into leaderboardParameters.date and dateEnd.
     */
    data class DatePickerDates (
        val startDate: LocalDate,
        val endDate: LocalDate
    )
    /**
     * Filled by setWeeks with 52 weeks, oldest first and the current week last, so index n is the
     * strip's tab n.
     */
    val weeks: MutableList<DatePickerDates> = ArrayList()
    /**
     * Filled by setMonths with 25 entries, from 24 months back to the current month, oldest first.
     * Each index matches a strip tab.
     */
    val months: MutableList<LocalDate> = ArrayList()
    /**
     * Filled by setYears with 8 entries, from seven years back to the current year, oldest first.
     * Each index matches a strip tab.
     */
    val years: MutableList<LocalDate> = ArrayList()

    /**
     * Dispatches on the code from getItemViewType. Holders with code -1 are left as inflated. Each
     * branch casts the holder to the class that onCreateViewHolder built for the same code, so the
     * two methods must change together.
     */
    override fun onBindViewHolder(holderParam: RecyclerView.ViewHolder, position: Int) {
        if (holderParam.itemViewType == BUBBLE_FILTERS) {
            this.configureBubbleFilters(holderParam as BubbleFiltersView, position)
        } else if (holderParam.itemViewType == LOADING) {
            this.configureLoading(holderParam as LoadingView)
        } else if (holderParam.itemViewType == ADDITIONAL_FILTERS) {
            this.configureAdditionalFilters(holderParam as AdditionalFiltersView, position)
        } else if (holderParam.itemViewType == DATE_PICKER) {
            this.configureDatePicker(holderParam as DatePickerView, position)
        } else if (holderParam.itemViewType == TITLE) {
            this.configureLeaderboardTitle(holderParam as LeaderboardTitleView, position)
        } else if (holderParam.itemViewType == LEADERBOARD_RANK_CAREER) {
            this.configureLeaderboardRank(holderParam as LeaderboardRankView, position)
        } else if (holderParam.itemViewType == LEADERBOARD_MESSAGE) {
            // Message rows reuse the LeaderboardTitleView holder class but are inflated from
            // cell_social_leaderboard_message. That layout must therefore provide the
            // leaderboardTitle view the holder reads.
            this.configureLeaderboardMessage(holderParam as LeaderboardTitleView, position)
        } else if (holderParam.itemViewType == LEADERBOARD_CAREER_TITLE) {
            this.configureLeaderboardCareerTitle(holderParam as LeaderboardCareerLevelTitleView, position)
        }

    }

    /**
     * Uses as?, so an entry of another class yields a null cell. The title and badge are then set
     * to null, and the detail line takes the plural branch with a null point count.
     */
    private fun configureLeaderboardCareerTitle(vhCareerTitle: LeaderboardCareerLevelTitleView, position: Int) {
        val cell = (leaderboardCells[position] as? LeaderboardCareerTitle)
        vhCareerTitle.txtTitle.setText(cell?.careerType?.getStatusName(actContext))
        vhCareerTitle.imgBadge.setImageDrawable(cell?.careerType?.getLargeDrawable(actContext))

        // A career whose value is 1 shows the singular label with no number in it. Every other
        // career fills the plural label with its pointsMin localized, e.g. 5000 becomes "5,000" in
        // an English locale.
        if (cell?.careerType?.value == 1){
            vhCareerTitle.txtDetail.setText(actContext.getString(R.string.CustomViewsValuePoint))
        } else {
        val careerPoint = cell?.careerType?.pointsMin?.toLocalizedNumberString()
            vhCareerTitle.txtDetail.setText(actContext.getString(R.string.CustomViewsValuePoints, careerPoint))
        }
    }


    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself. Bubble and
     * additional-filter rows share one layout but get different holder classes. Any code not
     * listed, including -1, falls through to cell_social_dashboard_title.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val vh: RecyclerView.ViewHolder
        actContext = parent.context
        if (viewType == BUBBLE_FILTERS){
            val view = inflater.inflate(R.layout.cell_custom_tablayout, parent, false)
            vh = BubbleFiltersView(view)
        } else if (viewType == ADDITIONAL_FILTERS) {
            val view = inflater.inflate(R.layout.cell_custom_tablayout, parent, false)
            vh = AdditionalFiltersView(view)
        } else if (viewType == LOADING) {
            val view = inflater.inflate(R.layout.cell_social_header_loading, parent, false)
            vh = LoadingView(view)
        } else if (viewType == DATE_PICKER) {
            val view = inflater.inflate(R.layout.cell_date_picker, parent, false)
            vh = DatePickerView(view)
        } else if (viewType == TITLE) {
            val view = inflater.inflate(R.layout.cell_social_leaderboard_title, parent, false)
            vh = LeaderboardTitleView(view)
        } else if (viewType == LEADERBOARD_RANK_CAREER) {
            val view = inflater.inflate(R.layout.cell_social_leaderboard_user, parent, false)
            vh = LeaderboardRankView(view)
        } else if (viewType == LEADERBOARD_MESSAGE) {
            val view = inflater.inflate(R.layout.cell_social_leaderboard_message, parent, false)
            vh = LeaderboardTitleView(view)
        } else if (viewType == LEADERBOARD_CAREER_TITLE) {
            val view = inflater.inflate(R.layout.cell_leaderboard_career_level_title, parent, false)
            vh = LeaderboardCareerLevelTitleView(view)
        } else {
            val view = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
            vh = CommunityDashboardTitleView(view)
        }
        return vh
    }

    /**
     * Only the runtime class of each entry decides the row kind. The first matching check wins,
     * and any entry that matches none of them gets -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            leaderboardCells[position] is SocialBubbleFilters -> BUBBLE_FILTERS
            // Any Int in the list marks a shimmer placeholder; its value is never read.
            leaderboardCells[position] is Int -> LOADING
            leaderboardCells[position] is LeaderboardTitle -> TITLE
            leaderboardCells[position] is AdditionalFilters -> ADDITIONAL_FILTERS
            leaderboardCells[position] is LeaderboardDatePicker -> DATE_PICKER
            leaderboardCells[position] is LeaderboardRankCareer -> LEADERBOARD_RANK_CAREER
            leaderboardCells[position] is LeaderboardMessage -> LEADERBOARD_MESSAGE
            leaderboardCells[position] is LeaderboardCareerTitle -> LEADERBOARD_CAREER_TITLE
            else -> -1
        }
    }


    /**
     * Counts the current leaderboardCells list. After that list is reassigned, the adapter must be
     * notified for RecyclerView to pick up the new size.
     */
    override fun getItemCount(): Int {
        return leaderboardCells.size
    }

    /**
     * Rebuilds every bubble on each bind. It paints each bubble from the stored leaderboardType,
     * restores the matching tab while no listener is attached, and only then attaches the listener
     * that writes taps back.
     */
    private fun configureBubbleFilters(vh: BubbleFiltersView, position: Int) {
        val bubblefilters = leaderboardCells[position] as? SocialBubbleFilters
        // Listeners are cleared before tabs are removed and re-added. Otherwise the previous
        // bind's listener, which holds an older holder, would run for the selection that TabLayout
        // makes automatically when the first tab is added.
        vh.bubbleFilterTabLayout.clearOnTabSelectedListeners()
        vh.bubbleFilterTabLayout.removeAllTabs()
        if (bubblefilters != null) {
            // A null filters list gives no tabs. The restore block below then gets null from
            // getTabAt and selects nothing.
            for (bubble in bubblefilters.filters ?: emptyList()) {
                // Inflated with no parent, so the root's XML layout_ attributes are not applied;
                // TabLayout supplies the layout params when the view becomes a tab's custom view.
                val inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_bubble, null)
                val cl = (inflater as ConstraintLayout)
                val imgBubbleIcon = cl.findViewById<ImageView>(R.id.imgIcon)
                val txtBubbleTitle = cl.findViewById<TextView>(R.id.txtTitle)
                // True only for the bubble whose metric equals the stored leaderboardType. It
                // decides the initial coloring below.
                var listItemSelected = false
                when (bubble) {
                    BubbleFilters.IxtedorPoints -> {
                        if (sqlServer.leaderboardParameters.leaderboardType == LeaderboardType.ixtedorPoints) {
                            listItemSelected = true
                        }
                        imgBubbleIcon.setImageResource(R.drawable.points_icon)
                        txtBubbleTitle.text = actContext.getString(R.string.GeneralPointsNameIxtedor)
                    }
                    BubbleFilters.WorkoutActiveCalories -> {
                        if (sqlServer.leaderboardParameters.leaderboardType == LeaderboardType.activeCalories) {
                            listItemSelected = true
                        }
                        imgBubbleIcon.setImageResource(R.drawable.flame_icon)
                        txtBubbleTitle.text = actContext.getString(R.string.MetricWorkoutActiveCalories)
                    }
                    BubbleFilters.RunningDistance -> {
                        if (sqlServer.leaderboardParameters.leaderboardType == LeaderboardType.runningDistance) {
                            listItemSelected = true
                        }
                        imgBubbleIcon.setImageResource(R.drawable.running)
                        txtBubbleTitle.text = actContext.getString(R.string.MetricRunningDistance)
                    }
                    BubbleFilters.CyclingDistance -> {
                        if (sqlServer.leaderboardParameters.leaderboardType == LeaderboardType.cyclingDistance) {
                            listItemSelected = true
                        }
                        imgBubbleIcon.setImageResource(R.drawable.cycling)
                        txtBubbleTitle.text = actContext.getString(R.string.MetricCyclingDistance)
                    }
                    BubbleFilters.Distance -> {
                        if (sqlServer.leaderboardParameters.leaderboardType == LeaderboardType.distance) {
                            listItemSelected = true
                        }
                        imgBubbleIcon.setImageResource(R.drawable.distance_icon)
                        txtBubbleTitle.text = actContext.getString(R.string.MetricNameDistance)
                    }
                    BubbleFilters.WorkoutTime -> {
                        if (sqlServer.leaderboardParameters.leaderboardType == LeaderboardType.workoutTime) {
                            listItemSelected = true
                        }
                        imgBubbleIcon.setImageResource(R.drawable.duration_icon)
                        txtBubbleTitle.text = actContext.getString(R.string.MetricWorkoutTime)
                    }
                }

                // Every bubble starts with a white icon and white text. The selected one is then
                // switched to black on the rounded_primary_button background.
                val colorWhite = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorWhite)
                val colorFilterWhite = PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_ATOP)

                imgBubbleIcon.colorFilter = colorFilterWhite
                txtBubbleTitle.setTextColor(colorWhite)
                // Unselected bubbles keep the background from their layout. Only onTabUnselected
                // assigns rounded_light_button, so a bubble takes that look only after it has been
                // deselected once.
                if (listItemSelected) {
                    cl.findViewById<ConstraintLayout>(R.id.bubbleBackground).setBackground(ContextCompat.getDrawable(actContext, R.drawable.rounded_primary_button))
                    val colorBlack = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlack)
                    val colorFilterBlack = PorterDuffColorFilter(colorBlack, PorterDuff.Mode.SRC_ATOP)
                    imgBubbleIcon.colorFilter = colorFilterBlack
                    txtBubbleTitle.setTextColor(colorBlack)
                }
                // Adding the first tab to an empty TabLayout selects it. Tab 0 is therefore
                // already selected after this loop, which is why the restore block compares
                // selectedTabPosition before calling select.
                vh.bubbleFilterTabLayout.addTab(vh.bubbleFilterTabLayout.newTab().setCustomView(cl))
                // The indicator takes the background color, which hides it. The bubble's own
                // colors show the selection instead.
                vh.bubbleFilterTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(actContext, R.color.kGuiColorBackground))
            }
        }
        // Positions are hard-wired to types in the order ixtedorPoints, activeCalories,
        // runningDistance, cyclingDistance, distance, workoutTime. Filters must be added in that
        // order, or the restored tab and the type written on tap disagree. Selecting before the
        // listener is attached restores the stored type without writing it back or broadcasting
        // BUBBLE_FILTER_TAPPED.
        when (sqlServer.leaderboardParameters.leaderboardType) {
            // Tab 0 is already selected after the loop, so ixtedorPoints needs no select call. For
            // another type, such as runningDistance, tab 2 is selected here. No listener is
            // attached yet, so the tab 0 bubble keeps the white colors it was given and nothing is
            // written or broadcast.
            LeaderboardType.ixtedorPoints -> {
                if (vh.bubbleFilterTabLayout.selectedTabPosition != 0)
                    vh.bubbleFilterTabLayout.getTabAt(0)?.select()
            }
            LeaderboardType.activeCalories -> {
                // When fewer bubbles were added than this index needs, getTabAt returns null and
                // the selection stays on tab 0.
                if (vh.bubbleFilterTabLayout.selectedTabPosition != 1)
                    vh.bubbleFilterTabLayout.getTabAt(1)?.select()
            }
            LeaderboardType.runningDistance -> {
                if (vh.bubbleFilterTabLayout.selectedTabPosition != 2)
                    vh.bubbleFilterTabLayout.getTabAt(2)?.select()
            }
            LeaderboardType.cyclingDistance -> {
                if (vh.bubbleFilterTabLayout.selectedTabPosition != 3)
                    vh.bubbleFilterTabLayout.getTabAt(3)?.select()
            }
            LeaderboardType.distance -> {
                if (vh.bubbleFilterTabLayout.selectedTabPosition != 4)
                    vh.bubbleFilterTabLayout.getTabAt(4)?.select()

            }
            LeaderboardType.workoutTime -> {
                if (vh.bubbleFilterTabLayout.selectedTabPosition != 5)
                    vh.bubbleFilterTabLayout.getTabAt(5)?.select()
            }
            else -> {}
        }

        // Attached last, so only later user taps reach it. TabLayout calls onTabUnselected for the
        // previous tab before onTabSelected for the new one, so the old bubble turns white before
        // the new one turns black.
        vh.bubbleFilterTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(updateValuesTab: TabLayout.Tab) {
                val v = updateValuesTab.customView
                v?.findViewById<ConstraintLayout>(R.id.bubbleBackground)?.setBackground(ContextCompat.getDrawable(actContext, R.drawable.rounded_primary_button))
                val imgBubbleIcon = v?.findViewById<ImageView>(R.id.imgIcon)
                val txtBubbleTitle = v?.findViewById<TextView>(R.id.txtTitle)
                // The selected bubble turns black on the primary background; unselected ones go
                // back to white on the light background.
                val colorBlack = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlack)
                val porterColors = PorterDuffColorFilter(colorBlack, PorterDuff.Mode.SRC_ATOP)
                imgBubbleIcon?.colorFilter = porterColors
                txtBubbleTitle?.setTextColor(colorBlack)
                // Gives the repainted view back to the same tab as its custom view.
                vh.bubbleFilterTabLayout.getTabAt(updateValuesTab.position)?.setCustomView(v)
                // Maps the tapped position back to a metric using the same order as the restore
                // block. A position above 5 changes no type, but the broadcast below still goes
                // out.
                when (updateValuesTab.position) {
                    0 -> sqlServer.leaderboardParameters.leaderboardType = LeaderboardType.ixtedorPoints
                    1 -> sqlServer.leaderboardParameters.leaderboardType = LeaderboardType.activeCalories
                    2 -> sqlServer.leaderboardParameters.leaderboardType = LeaderboardType.runningDistance
                    3 -> sqlServer.leaderboardParameters.leaderboardType = LeaderboardType.cyclingDistance
                    4 -> sqlServer.leaderboardParameters.leaderboardType = LeaderboardType.distance
                    5 -> sqlServer.leaderboardParameters.leaderboardType = LeaderboardType.workoutTime

                }
                // The ?. call sends nothing when broadcastCenter is null, and in that case the
                // written type is not announced.
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("BUBBLE_FILTER_TAPPED")
            }

            // Returns a bubble to its unselected look: white icon and text on
            // rounded_light_button.
            override fun onTabUnselected(updateValuesTab: TabLayout.Tab) {
                val v = updateValuesTab.customView
                v?.findViewById<ConstraintLayout>(R.id.bubbleBackground)?.setBackground(ContextCompat.getDrawable(actContext, R.drawable.rounded_light_button))
                val imgBubbleIcon = v?.findViewById<ImageView>(R.id.imgIcon)
                val txtBubbleTitle = v?.findViewById<TextView>(R.id.txtTitle)
                val colorWhite = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorWhite)
                val porterColors = PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_ATOP)
                imgBubbleIcon?.colorFilter = porterColors
                txtBubbleTitle?.setTextColor(colorWhite)
            }

            // Tapping the bubble that is already selected writes nothing and broadcasts nothing.
            override fun onTabReselected(updateValuesTab: TabLayout.Tab) {
            }
        })
    }

    /**
     * A hard cast, which holds because getItemViewType returns TITLE only for LeaderboardTitle
     * entries.
     */
    private fun configureLeaderboardTitle(vh: LeaderboardTitleView, position: Int) {
        val title = leaderboardCells[position] as LeaderboardTitle
        vh.leaderboardTitle.text = title.title
    }

    /**
     * Chips come from the adapter's additionalFilters list, not from the cell at this position.
     * Each chip clears one parameter when tapped and broadcasts ADDITIONAL_FILTER_CLOSED. The
     * additionalFilters list itself is not changed here.
     */
    private fun configureAdditionalFilters(vh: AdditionalFiltersView, position: Int) {
        val filtersCell = leaderboardCells[position] as? AdditionalFilters
        vh.filterIconLayout.visibility = View.VISIBLE
        // Existing tabs are removed first so that rebinding a recycled row does not add duplicate
        // chips.
        vh.additionalFiltersTabLayout.removeAllTabs()
        for (filter in additionalFilters) {
            when (filter.filterType) {
                AdditionalLeaderboardFiltersType.Gender -> {
                    val inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_closeable_filter, null)
                    val cl = (inflater as ConstraintLayout)
                    // The whole chip view is the click target. The tab's own selection is not used
                    // for this.
                    cl.setOnClickListener {
                        // Closing resets each filter to its neutral value: gender null here,
                        // audience IxtedorUsers, age bounds null with customAge false.
                        sqlServer.leaderboardParameters.gender = null
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("ADDITIONAL_FILTER_CLOSED")
                    }
                    val txtBubbleTitle = cl.findViewById<TextView>(R.id.txtTitle)
                    // If enumValue is null or matches neither gender, the chip keeps the default
                    // text from its layout.
                    val selectedGender = filter.enumValue?.let { UserGenderType.fromInt(it) }
                    if (selectedGender != null) {
                        when (selectedGender) {
                            UserGenderType.male -> txtBubbleTitle.text = actContext.getString(R.string.OnboardingMale)
                            UserGenderType.female -> txtBubbleTitle.text = actContext.getString(R.string.OnboardingFemale)
                        }
                    }
                    vh.additionalFiltersTabLayout.addTab(vh!!.additionalFiltersTabLayout!!.newTab().setCustomView(cl))
                    // Hides the indicator by painting it in the background color, as the bubble
                    // row does.
                    vh.additionalFiltersTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(actContext, R.color.kGuiColorBackground))
                }
                AdditionalLeaderboardFiltersType.AudienceType -> {
                    val inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_closeable_filter, null)
                    val cl = (inflater as ConstraintLayout)
                    cl.setOnClickListener {
                        // Tapping the chip puts the audience back to IxtedorUsers, the value that
                        // the IxtedorUsers branch below treats as the default.
                        sqlServer.leaderboardParameters.audienceType = LeaderboardAudienceType.IxtedorUsers
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("ADDITIONAL_FILTER_CLOSED")
                    }
                    val txtBubbleTitle = cl.findViewById<TextView>(R.id.txtTitle)
                    val selectedAudience = filter.enumValue?.let { LeaderboardAudienceType.fromInt(it) }
                    if (selectedAudience != null) {
                        when (selectedAudience) {
                            // For IxtedorUsers the title is left unset and a line goes to standard
                            // output. The chip is still added after this when.
                            LeaderboardAudienceType.IxtedorUsers -> {
                                System.out.print("Ixtedor Users is default don't show bubble")
                            }
                            LeaderboardAudienceType.Group -> {
                                txtBubbleTitle.text = actContext.getString(R.string.CustomWorkoutGroupSegmentButton)
                            }
                            LeaderboardAudienceType.Followers -> {
                                txtBubbleTitle.text = actContext.getString(R.string.SocialFollowers)
                            }
                            LeaderboardAudienceType.Following -> {
                                txtBubbleTitle.text = actContext.getString(R.string.SocialFollowing)
                            }
                            else -> {}
                        }
                    }
                    vh.additionalFiltersTabLayout.addTab(vh!!.additionalFiltersTabLayout!!.newTab().setCustomView(cl))
                    vh.additionalFiltersTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(actContext, R.color.kGuiColorBackground))
                }
                // The age chip shows a numeric range. A custom range reads the stored bounds, a
                // preset asks motiFitLib.getAgeRange, and AgeRangeType.all leaves the layout's
                // default text.
                AdditionalLeaderboardFiltersType.AgeRange -> {
                    val inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_closeable_filter, null)
                    val cl = (inflater as ConstraintLayout)
                    cl.setOnClickListener {
                        sqlServer.leaderboardParameters.ageStart = null
                        sqlServer.leaderboardParameters.ageEnd = null
                        sqlServer.leaderboardParameters.isCustomAge = false
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("ADDITIONAL_FILTER_CLOSED")
                    }
                    val txtBubbleTitle = cl.findViewById<TextView>(R.id.txtTitle)
                    val selectedAge = filter.enumValue?.let { AgeRangeType.fromInt(it) }
                    if (selectedAge != null) {
                        // A custom range reads the live bounds from leaderboardParameters, not
                        // from the filter. For example, ageStart 25 and ageEnd 40 show "25 - 40".
                        // If either bound is null, the text is left untouched.
                        if (selectedAge == AgeRangeType.customRange) {
                            val minAge = sqlServer.leaderboardParameters.ageStart
                            val maxAge = sqlServer.leaderboardParameters.ageEnd
                            if (minAge != null && maxAge != null)
                                txtBubbleTitle.text = "$minAge - $maxAge"
                        } else {
                            if (selectedAge != AgeRangeType.all) {
                                val ar = motiFitLib.getAgeRange(selectedAge)
                                if (ar.ageStart != null && ar.ageEnd != null) {
                                    txtBubbleTitle.text = "${ar.ageStart} - ${ar.ageEnd}"
                                }
                            }
                        }
                    }
                    vh.additionalFiltersTabLayout.addTab(vh!!.additionalFiltersTabLayout!!.newTab().setCustomView(cl))
                    vh.additionalFiltersTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(actContext, R.color.kGuiColorBackground))
                }
                // The FilterIcon entry adds no tab. It wires and tints the filter icon, which was
                // made visible above. Without this entry, the divider and tint keep whatever state
                // the recycled view had.
                AdditionalLeaderboardFiltersType.FilterIcon -> {
                    vh.filterIconLayout.setOnClickListener {
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("ADDITIONAL_FILTER_ICON_TAPPED")
                    }
                    // The count includes the FilterIcon entry itself. For example, [FilterIcon,
                    // Gender] has size 2 and shows the divider, while [FilterIcon] alone hides it.
                    if (additionalFilters.size > 1)
                        vh.filterDivider.visibility = View.VISIBLE
                    else
                        vh.filterDivider.visibility = View.GONE
                    val colorContols = ContextCompat.getColor(actContext, R.color.kGuiColorControls)
                    val coloFilterContols = PorterDuffColorFilter(colorContols, PorterDuff.Mode.SRC_ATOP)
                    vh.filterIcon.colorFilter = coloFilterContols

                }
            }
        }
    }

    /**
     * Builds the W/M/Y segmented control and selects the segment that matches the stored dateType.
     * It then fills the horizontal strip for the stored date and attaches the strip listener last.
     * With this order, the restore steps run without any listener firing, and later taps update
     * the parameters.
     */
    private fun configureDatePicker(vh: DatePickerView, position: Int) {
        val datePickerCell = leaderboardCells[position] as? LeaderboardDatePicker
        // Both listeners are cleared before any tab changes, so listeners from an earlier bind,
        // which hold another holder and position, cannot run. Only the segment tabs are removed
        // here; the helpers remove the strip's tabs.
        vh.datePickerSegmentControl.clearOnTabSelectedListeners()
        vh.datePickerHorizontal.clearOnTabSelectedListeners()
        vh.datePickerSegmentControl.removeAllTabs()
        vh.datePickerSegmentControl.visibility = View.VISIBLE
        vh.datePickerSegmentControl.setSelectedTabIndicatorColor(ContextCompat.getColor(actContext, R.color.kGuiColorBackground))
        // Reads the screen width in pixels. Each segment gets at least a third of it, e.g. 360 px
        // on a 1080 px wide screen.
        val displaymetrics = DisplayMetrics()
        actContext.windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width: Int = displaymetrics.widthPixels


        // All three segments use the same layout. Week gets the rounded left background, month a
        // plain light color, and year the rounded right background with its divider hidden, so
        // together they look like one control.
        var inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_segmentcontrol_dateoption, null)
        var cl = (inflater as LinearLayout)
        var txt = cl.findViewById<TextView>(R.id.dateOptionText)
        txt.text = actContext.getString(R.string.GeneralW)
        cl.minimumWidth = (width / 3)
        var parentLayout = cl.findViewById<ConstraintLayout>(R.id.parentLayout)
        parentLayout.background =  ContextCompat.getDrawable(actContext, R.drawable.left_segment)
        var weekSelectedLayout = cl.findViewById<ConstraintLayout>(R.id.selectionLayout)
        val weekTab = cl

        inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_segmentcontrol_dateoption, null)
        cl = (inflater as LinearLayout)
        txt = cl.findViewById<TextView>(R.id.dateOptionText)
        txt.text = actContext.getString(R.string.GeneralM)
        cl.minimumWidth = (width / 3)
        var layout = cl.findViewById<View>(R.id.parentLayout)
        layout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        var monthSelectedLayout = cl.findViewById<ConstraintLayout>(R.id.selectionLayout)
        val monthTab = cl

        inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_segmentcontrol_dateoption, null)
        cl = (inflater as LinearLayout)
        txt = cl.findViewById<TextView>(R.id.dateOptionText)
        txt.text = actContext.getString(R.string.GeneralY)
        cl.minimumWidth = (width / 3)
        layout = cl.findViewById<ConstraintLayout>(R.id.parentLayout)
        layout.background =  ContextCompat.getDrawable(actContext, R.drawable.right_segment)
        var divider = cl.findViewById<View>(R.id.divider)
        divider.visibility = View.GONE
        var yearSelectedLayout = cl.findViewById<ConstraintLayout>(R.id.selectionLayout)
        val yearTab = cl

        // All selection overlays are hidden first, and then the one named by the cell's
        // segmentSelected is shown. Day and null show none.
        weekSelectedLayout.visibility = View.GONE
        monthSelectedLayout.visibility = View.GONE
        yearSelectedLayout.visibility = View.GONE
        // The highlighted segment follows the cell's segmentSelected. The selected tab index comes
        // from leaderboardParameters.dateType below, so the two can point at different segments if
        // the cell and the parameters disagree.
        when (datePickerCell?.segmentSelected) {
            SegmentControlDateOptions.Day -> {
                System.out.print("day isn't possible on Social Leaderboard")
            }
            SegmentControlDateOptions.Week -> {
                weekSelectedLayout.background =  ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                weekSelectedLayout.visibility = View.VISIBLE
            }
            SegmentControlDateOptions.Month -> {
                monthSelectedLayout.background =  ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                monthSelectedLayout.visibility = View.VISIBLE
            }
            SegmentControlDateOptions.Year -> {
                yearSelectedLayout.background =  ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                yearSelectedLayout.visibility = View.VISIBLE
            }
            null -> {
                System.out.print("segment selected null")
            }
        }

        // The order must stay week 0, month 1, year 2, because the restore block and the segment
        // listener both rely on it. The first addTab selects the week tab automatically.
        vh.datePickerSegmentControl.addTab(vh!!.datePickerSegmentControl!!.newTab().setCustomView(weekTab))
        vh.datePickerSegmentControl.addTab(vh!!.datePickerSegmentControl!!.newTab().setCustomView(monthTab))
        vh.datePickerSegmentControl.addTab(vh!!.datePickerSegmentControl!!.newTab().setCustomView(yearTab))

        // Restores the stored segment while no segment listener is attached, so the strip is not
        // rebuilt around today's date. For Week, tab 0 is already selected and the select call is
        // skipped.
        when (sqlServer.leaderboardParameters.dateType) {
            LeaderboardDateType.Week -> {
                if (vh.datePickerSegmentControl.selectedTabPosition != 0)
                    vh.datePickerSegmentControl.getTabAt(0)?.select()
            }
            LeaderboardDateType.Month -> {
                if (vh.datePickerSegmentControl.selectedTabPosition != 1)
                    vh.datePickerSegmentControl.getTabAt(1)?.select()
            }
            LeaderboardDateType.Year -> {
                if (vh.datePickerSegmentControl.selectedTabPosition != 2)
                    vh.datePickerSegmentControl.getTabAt(2)?.select()
            }
            else -> {}
        }

        // A segment tap shows that segment's overlay, hides the other two, and rebuilds the strip
        // around today with newDate true. The strip's listener is already attached at that point,
        // so each selection the helper makes also runs it and writes leaderboardParameters. That
        // includes the automatic selection of the strip's first added tab.
        vh.datePickerSegmentControl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(segmentTab: TabLayout.Tab) {
                when (segmentTab.position) {
                    0 -> {
                        weekSelectedLayout.background = ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                        weekSelectedLayout.visibility = View.VISIBLE
                        monthSelectedLayout.visibility = View.GONE
                        yearSelectedLayout.visibility = View.GONE
                        // Switching segments always jumps to the current period, whatever date was
                        // stored before.
                        setWeeks(LocalDate.now(), vh, position, true)
                    }
                    1 -> {
                        weekSelectedLayout.visibility = View.GONE
                        monthSelectedLayout.background = ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                        monthSelectedLayout.visibility = View.VISIBLE
                        yearSelectedLayout.visibility = View.GONE
                        setMonths(LocalDate.now(), vh, position, true)
                    }
                    2 -> {
                        weekSelectedLayout.visibility = View.GONE
                        monthSelectedLayout.visibility = View.GONE
                        yearSelectedLayout.background = ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                        yearSelectedLayout.visibility = View.VISIBLE
                        setYears(LocalDate.now(), vh, position, true)
                    }
                }
            }

            override fun onTabUnselected(segmentTab: TabLayout.Tab) {
            }

            override fun onTabReselected(segmentTab: TabLayout.Tab) {
            }
        })
        // Fills the strip for the stored date with newDate false, so the helper itself does not
        // broadcast. The strip listener is attached only after this. For any other dateType the
        // strip keeps the tabs it had.
        when (sqlServer.leaderboardParameters.dateType) {
            LeaderboardDateType.Week -> setWeeks(sqlServer.leaderboardParameters.date, vh, position)
            LeaderboardDateType.Month -> setMonths(sqlServer.leaderboardParameters.date, vh, position)
            LeaderboardDateType.Year -> setYears(sqlServer.leaderboardParameters.date, vh, position)
            else -> {}
        }
        // Shows the tapped tab's overlay and copies its label into txtDateString. It then uses
        // datePickerType to decide which list the position indexes, writes that period and
        // broadcasts DATE_TAPPED. Month and Year do not touch dateEnd, so it keeps its earlier
        // value.
        vh.datePickerHorizontal.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(updateValuesTab: TabLayout.Tab) {
                var v = updateValuesTab.customView
                var imgSelection = v?.findViewById<ConstraintLayout>(R.id.selectionLayout)
                if (imgSelection != null){
                    imgSelection.visibility = View.VISIBLE
                    imgSelection.background = ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                }

                val txt = v?.findViewById<TextView>(R.id.dateOptionText)
                if (txt != null){
                    vh.txtDateString.text = txt!!.text
                }

                when (datePickerType) {
                    DashboardDatePickerPeriodType.Day -> {

                    }
                    DashboardDatePickerPeriodType.Week -> {
                        // The size check keeps the index inside weeks. This matters if the strip
                        // and the list ever go out of step.
                        if (updateValuesTab.position < weeks.size) {
                            val curWeek = weeks[updateValuesTab.position]
                            sqlServer.leaderboardParameters.dateType = LeaderboardDateType.Week
                            sqlServer.leaderboardParameters.date = curWeek.startDate
                            sqlServer.leaderboardParameters.dateEnd = curWeek.endDate
                            IXTEDORPulse.broadcastCenter?.broadcastUpdate("DATE_TAPPED")
                        }
                    }
                    DashboardDatePickerPeriodType.Month -> {
                        if (updateValuesTab.position < months.size) {
                            val curMonth = months[updateValuesTab.position]
                            sqlServer.leaderboardParameters.dateType = LeaderboardDateType.Month
                            sqlServer.leaderboardParameters.date = curMonth
                            IXTEDORPulse.broadcastCenter?.broadcastUpdate("DATE_TAPPED")
                        }
                    }
                    DashboardDatePickerPeriodType.Year -> {
                        if (updateValuesTab.position < years.size) {
                            val curYear = years[updateValuesTab.position]
                            sqlServer.leaderboardParameters.dateType = LeaderboardDateType.Year
                            sqlServer.leaderboardParameters.date = curYear
                            IXTEDORPulse.broadcastCenter?.broadcastUpdate("DATE_TAPPED")
                        }
                    }
                }
                // Gives the updated view back to the same tab as its custom view.
                vh.datePickerHorizontal.getTabAt(updateValuesTab.position)?.setCustomView(v)
            }

            // Hides the overlay of the tab that lost selection, so only one strip tab shows it at
            // a time.
            override fun onTabUnselected(updateValuesTab: TabLayout.Tab) {
                var v = updateValuesTab.customView
                var imgSelection = v?.findViewById<ConstraintLayout>(R.id.selectionLayout)
                if (imgSelection != null){
                    imgSelection.visibility = View.GONE
                }

                vh.datePickerHorizontal.getTabAt(updateValuesTab.position)?.setCustomView(v)
            }
            override fun onTabReselected(updateValuesTab: TabLayout.Tab) {

            }
        })
        val weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val monthDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // This runs after the helpers have already used selectedDate, so it does not change which
        // tab was selected in this bind.
        if (datePickerCell?.dateSelected != null){
            selectedDate = datePickerCell?.dateSelected!!}
        else { selectedDate = LocalDate.now()}
        val datePickerTabLayout = vh.datePickerHorizontal
        // Gives the strip a minimum width of a seventh of the screen width, e.g. about 154 px on a
        // 1080 px screen.
        datePickerTabLayout.minimumWidth = (width / 7)
        datePickerTabLayout.setSelectedTabIndicatorColor(ActivityCompat.getColor(actContext, R.color.kGuiColorBackground))
    }

    /**
     * The list always ends at the current week. startDate only chooses which week is selected. If
     * startDate is more than 51 weeks back, no tab matches: nothing is selected beyond the
     * automatic first tab, and nothing is written.
     */
    fun setWeeks(startDate: LocalDate, vh: DatePickerView, position: Int, newDate: Boolean = false) {
        datePickerType = DashboardDatePickerPeriodType.Week
        // Joda weeks are ISO weeks that start on Monday, so a Sunday startDate maps to the Monday
        // six days earlier.
        currentBaseDate = startDate.withDayOfWeek(DateTimeConstants.MONDAY)
        val startOfWeek = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY)
        selectedDate = startDate
        vh.datePickerHorizontal.removeAllTabs()
        weeks.clear()
        // The range -51..0 gives 52 weeks. If today is a Wednesday, i = 0 spans the Monday two
        // days ago to the coming Sunday, and i = -51 starts 357 days before that Monday.
        for (i in -51..0) {
            val weekStart = startOfWeek.withDayOfWeek(1).plusDays((i * 7))
            // Sunday of the same ISO week, so every span covers seven days.
            val weekEnd = weekStart.withDayOfWeek(7)
            val newWeek = DatePickerDates(weekStart, weekEnd)
            weeks.add(newWeek)
        }
        var width = 0
        val displaymetrics = DisplayMetrics()
        actContext.windowManager.defaultDisplay.getMetrics(displaymetrics)
        width = displaymetrics.widthPixels
        for (curweek in weeks) {
            var inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_oneline_date, null)
            var cl = (inflater as LinearLayout)
            var txt = cl.findViewById<TextView>(R.id.dateOptionText)
            txt.textSize = 12f
            // Joins the start's short month and day with the end's short month and day using " -
            // ", in IXTEDORPulse.mLocale.
            val start = curweek.startDate.getMonthShortString(IXTEDORPulse.mLocale) + " " + curweek.startDate.getDayString(IXTEDORPulse.mLocale) + " - ${curweek.endDate.getMonthShortString(IXTEDORPulse.mLocale)} ${curweek.endDate.getDayString(IXTEDORPulse.mLocale)}"
            txt.text = start
            cl.minimumWidth = (width / 4)
            val newTab =  vh.datePickerHorizontal.newTab().setCustomView(inflater)
            vh.datePickerHorizontal.addTab(newTab)
            // Only the week that contains selectedDate, as isBetween decides, becomes the selected
            // tab. Its start and end are then written to the shared parameters.
            if (selectedDate.isBetween(curweek.startDate, curweek.endDate)) {
                vh.datePickerHorizontal.selectTab(newTab)
                sqlServer.leaderboardParameters.dateType = LeaderboardDateType.Week
                sqlServer.leaderboardParameters.date = curweek.startDate
                sqlServer.leaderboardParameters.dateEnd = curweek.endDate
                // newDate is true only when called from a segment tap. Restores during a bind stay
                // silent.
                if (newDate){
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("DATE_TAPPED")
                }
                vh.txtDateString.text = start
                // Reads back the tab that was just selected, which is newTab, to show its
                // selection overlay.
                val updateValuesTab = vh.datePickerHorizontal.getTabAt(vh.datePickerHorizontal.selectedTabPosition)
                val v = updateValuesTab?.customView
                val imgSelection = v?.findViewById<ConstraintLayout>(R.id.selectionLayout)
                if (imgSelection != null){
                    imgSelection.visibility = View.VISIBLE
                    imgSelection.background = ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                }
                updateValuesTab?.setCustomView(v)
                updateValuesTab?.let {
                    vh.datePickerHorizontal.selectTab(newTab)
                }
                // Calls select again once the strip has been laid out. For a tab that is already
                // selected, TabLayout reports a reselection, which the listener ignores, and
                // scrolls the strip to that tab.
                vh.datePickerHorizontal.post {
                    newTab.select()
                }
            }
        }
    }

    /**
     * Lists 25 months ending with the current one. startDate only chooses the selected tab, by
     * month and year. The entry written to leaderboardParameters.date comes from this list, and
     * dateEnd is not set.
     */
    fun setMonths(startDate: LocalDate, vh: DatePickerView, position: Int, newDate: Boolean = false) {
        datePickerType = DashboardDatePickerPeriodType.Month
        // Only the month and year of this value are compared later, so its day does not affect
        // which tab is chosen.
        val selectedMonthVal = startDate.startOfMonth()
        val initialMonth = LocalDate.now().startOfMonth()
        selectedDate = selectedMonthVal
        currentBaseDate = selectedMonthVal
        vh.datePickerHorizontal.removeAllTabs()
        months.clear()
        // The range -24..0 gives 25 entries, from 24 months back up to the current month.
        for (i in -24..0) {
            val tempMonth = initialMonth.plusMonths(i)
            tempMonth.endOfMonth()
            months.add(tempMonth)
        }
        var width = 0
        val displaymetrics = DisplayMetrics()
        actContext.windowManager.defaultDisplay.getMetrics(displaymetrics)
        width = displaymetrics.widthPixels
        for (curMonth in months) {
            var inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_oneline_date, null)
            var cl = (inflater as LinearLayout)
            var txt = cl.findViewById<TextView>(R.id.dateOptionText)
            txt.textSize = 12f
            // The label is the short month followed by the year, in IXTEDORPulse.mLocale.
            val start = curMonth.getMonthShortString(IXTEDORPulse.mLocale) + " " + curMonth.getYearString(IXTEDORPulse.mLocale)
            txt.text = start
            cl.minimumWidth = (width / 4)
            val newTab =  vh.datePickerHorizontal.newTab().setCustomView(inflater)
            vh.datePickerHorizontal.addTab(newTab)
            // Matches on month and year only. For example, any day in the third month of a given
            // year selects that year's third-month tab.
            if (curMonth.monthOfYear == selectedDate.monthOfYear && curMonth.year == selectedDate.year){
                vh.datePickerHorizontal.selectTab(newTab)
                sqlServer.leaderboardParameters.date = curMonth
                sqlServer.leaderboardParameters.dateType = LeaderboardDateType.Month
                if (newDate){
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("DATE_TAPPED")
                }
                vh.txtDateString.text = start
                val updateValuesTab = newTab
                val v = updateValuesTab?.customView
                val imgSelection = v?.findViewById<ConstraintLayout>(R.id.selectionLayout)
                if (imgSelection != null){
                    imgSelection.visibility = View.VISIBLE
                    imgSelection.background = ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                }
                updateValuesTab?.setCustomView(v)
                // The posted select scrolls the strip to the chosen month after layout, as in
                // setWeeks.
                vh.datePickerHorizontal.post {
                    updateValuesTab?.select()
                }
            }
        }
    }

    /**
     * Lists 8 years ending with the current one and selects the tab whose year equals startDate's
     * year. If startDate is more than seven years back, no tab matches and nothing is written.
     */
    fun setYears(startDate: LocalDate, vh: DatePickerView, position: Int, newDate: Boolean = false) {
        datePickerType = DashboardDatePickerPeriodType.Year
        val selectedYear = startDate.startOfYear()
        currentBaseDate = selectedYear
        val initialYear = LocalDate.now().startOfYear()
        selectedDate = selectedYear
        vh.datePickerHorizontal.removeAllTabs()
        years.clear()
        // The range -7..0 gives 8 entries, for example the current year and the seven before it,
        // oldest first.
        for (i in -7..0) {
            val tempYear = initialYear.plusYears(i)
            years.add(tempYear)
        }
        var width = 0
        val displaymetrics = DisplayMetrics()
        actContext.windowManager.defaultDisplay.getMetrics(displaymetrics)
        width = displaymetrics.widthPixels
        for (curYear in years) {
            var inflater = LayoutInflater.from(actContext).inflate(R.layout.tab_oneline_date, null)
            var cl = (inflater as LinearLayout)
            var txt = cl.findViewById<TextView>(R.id.dateOptionText)
            txt.textSize = 12f
            val start = curYear.getYearString(IXTEDORPulse.mLocale)
            txt.text = start
            // Here the minimum width goes on the TextView, whereas setWeeks and setMonths set it
            // on the tab's root layout.
            txt.minimumWidth = (width / 4)
            val newTab =  vh.datePickerHorizontal.newTab().setCustomView(inflater)
            vh.datePickerHorizontal.addTab(newTab)
            if (curYear.year == selectedDate.year){
                val updateValuesTab = newTab
                val v = updateValuesTab?.customView
                val imgSelection = v?.findViewById<ConstraintLayout>(R.id.selectionLayout)
                if (imgSelection != null){
                    imgSelection.visibility = View.VISIBLE
                    imgSelection.background = ContextCompat.getDrawable(actContext, R.drawable.selected_datepicker_segment)
                }
                updateValuesTab?.setCustomView(v)
                sqlServer.leaderboardParameters.dateType = LeaderboardDateType.Year
                sqlServer.leaderboardParameters.date = curYear
                if (newDate){
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("DATE_TAPPED")
                }
                // The tab is selected after the parameters are written. The posted select below
                // then scrolls the strip to it.
                vh.datePickerHorizontal.selectTab(newTab)
                vh.txtDateString.text = start
                vh.datePickerHorizontal.post {
                    updateValuesTab?.select()
                }
            }
        }
    }

    /**
     * Fills one user row: the name, then the photo or a colored placeholder, then the career badge
     * and verified mark for the app, then the value formatted by leaderboard type, then the rank.
     * Tapping the row opens that user's profile.
     */
    private fun configureLeaderboardRank(vh: LeaderboardRankView, position: Int) {
        val rankCareer = leaderboardCells[position] as LeaderboardRankCareer
        val name = rankCareer.sqlUser.firstName + " " + rankCareer.sqlUser.lastName
        vh.txtLeaderboardUserName.text = name
        // The callback writes into the holder captured at bind time.
        rankCareer.sqlUser.getProfilePicture(true) { img ->
            if (img == null || Glide.with(IXTEDORPulse.context).load(img).into(vh.imgLeaderboardUserPhoto) == null){
                vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile)
                // Without a photo, the avatar color is picked from the last digit of the user id
                val strID = rankCareer.sqlUser.userId.substring(10, rankCareer.sqlUser.userId.length)
                strID.toLongOrNull()?.let { uid ->
                    val modID = uid % 10
                    // For example, a suffix of 4815 gives 4815 % 10 = 5, which is yellow. A
                    // remainder of 0 or 9 falls through to red.
                    if (modID in 1..2) {
                        vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_blue)
                    } else if (modID in 3..4) {
                        vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_green)
                    } else if (modID in 5..6) {
                        vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_yellow)
                    } else if (modID in 7..8) {
                        vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_orange)
                    } else {
                        vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_red)
                    }
                }
            }
        }
        // The career badge and verified mark are shown only in ixtedorPulse; basecamp and sumhiit
        // hide both.
        val applicationType = motiFitLib.applicationType
        when (applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                val careerName = rankCareer.sqlUser.careerStatus
                vh.imgCareerBadge.setImageDrawable(careerName.getSmallDrawable(actContext))
                // Plain users hide the verified mark; ixtedor and verified users show it.
                when (rankCareer.sqlUser.type) {
                    UserType.user -> {
                        vh.imgVerified.visibility = View.GONE
                    }
                    UserType.ixtedor -> {
                        vh.imgVerified.visibility = View.VISIBLE
                    }
                    UserType.verified -> {
                        vh.imgVerified.visibility = View.VISIBLE
                    }
                }
            }
            ApplicationNameType.basecamp,
            ApplicationNameType.sumhiit -> {
                vh.imgCareerBadge.visibility = View.GONE
                vh.imgVerified.visibility = View.GONE
            }
        }
        // A value of exactly 0.0 shows the empty string resource, and the rank check below then
        // shows the empty-rank placeholder.
        val leaderboardValue = if (rankCareer.value == 0.0){
            actContext.getString(R.string.GeneralEmptyString)
        } else {
            when(rankCareer.type) {
                LeaderboardType.ixtedorPoints -> {
                    IXTEDORPulse.context.getString(R.string.CustomViewsValuePoints, rankCareer.value.toLocalizedNumberString())
                }
                LeaderboardType.runningDistance,
                LeaderboardType.cyclingDistance,
                LeaderboardType.distance -> {
                    // Distance is converted with the user's unit setting and then placed in the km
                    // or mi label that matches that same setting.
                    val value: String = motiFitLibCommon.convDistanceToString(rankCareer.value, 1, userSettings.isMetricDistance)
                    if (userSettings.isMetricDistance)
                        actContext.getString(R.string.MetricsKmValue, value)
                    else
                        actContext.getString(R.string.MetricsMiValue, value)
                }
                LeaderboardType.activeCalories -> {
                    actContext.getString(R.string.SegmentNumberCalories, rankCareer.value.toLocalizedNumberString())
                }
                LeaderboardType.workoutTime -> {
                    // The value is truncated to a Long before it is formatted as hours and
                    // minutes.
                    motiFitLib.getHourAndMinutesStringFromInterval(rankCareer.value.toLong())
                }
                else -> {
                    // Any other type shows the raw Double, e.g. 12.5 becomes "12.5".
                    rankCareer.value.toString()
                }
            }
        }
        vh.txtLeaderboardUserValue.text = leaderboardValue
        // Compares the displayed text with the empty string resource. The rank placeholder appears
        // whenever the value was shown as empty.
        if (leaderboardValue == actContext.getString(R.string.GeneralEmptyString)){
            vh.txtRank.text = actContext.getString(R.string.SocialEmptyRank)
        } else {
            // A rank of 0 shows the empty-rank placeholder. Any other rank is shown as stored.
            val rank = if (rankCareer.rank.toInt() == 0){
                actContext.getString(R.string.SocialEmptyRank)
            } else {
                rankCareer.rank
            }
            vh.txtRank.text = rank
        }
        vh.parentLayout.setOnClickListener {
            // The intent carries no extras, so the chosen user reaches the profile screen only
            // through sqlServer.selectedUser. That is why it is set before the activity starts.
            sqlServer.selectedUser = rankCareer.sqlUser
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when actContext is not an
            // Activity context.
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(actContext, socialProfileViewIntent, null)
        }
    }

    /**
     * A hard cast, which holds because getItemViewType returns LEADERBOARD_MESSAGE only for
     * LeaderboardMessage entries.
     */
    private fun configureLeaderboardMessage(vh: LeaderboardTitleView, position: Int) {
        val message = leaderboardCells[position] as LeaderboardMessage
        vh.leaderboardTitle.text = message.title
    }

    /**
     * Builds a new shimmer on every bind and starts it: base alpha 0.3, full-alpha highlight, and
     * 2500 ms between sweeps.
     */
    private fun configureLoading(vh: LoadingView) {
        val shimmer = Shimmer.ColorHighlightBuilder().setBaseAlpha(0.3f).setHighlightAlpha(1f).setRepeatDelay(2500).build()
        vh.shimmerView.setShimmer(shimmer)
        vh.shimmerView.startShimmer()
    }
}
