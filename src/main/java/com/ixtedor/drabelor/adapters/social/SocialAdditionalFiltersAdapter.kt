/*
 * Every item in filterCells must be a LeaderboardAdditionalFiltersCell. Its type picks both the
 * layout and the configure method. The adapter stores no selection state of its own. Each bind
 * reads the shared leaderboard parameters and derives every button's isSelected from them. Each
 * setter writes those parameters and then calls notifyDataSetChanged, so all rows rebind and
 * reattach their listeners.
 */
package com.ixtedor.drabelor.adapters.social

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.AdditionalFiltersAgeView
import com.ixtedor.drabelor.adapters.AdditionalFiltersTripleView
import com.ixtedor.drabelor.adapters.LeaderboardAdditionalFiltersCell
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.AgeRangeType
import com.ixtedor.drabelor.sql.UserGenderType
import drabelor.motifitLibShared.LeaderboardAdditionalFiltersType
import drabelor.motifitLibShared.LeaderboardAudienceType

/**
 * The rows of the additional leaderboard filters screen: audience and gender (All plus two
 * options) and the age group. A tap writes the choice straight into
 * sqlServer.leaderboardParameters and marks the chosen button selected; the screen's Done
 * button tells the leaderboard to reload.
 */
class SocialAdditionalFiltersAdapter(private val filterCells: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types: Age cells get AGE, and Audience and Gender share the TRIPLE layout.
     */
    private val TRIPLE = 0
    private val AGE = 1

    /**
     * Set in onCreateViewHolder; the configure methods read it only during binding, which follows
     * holder creation.
     */
    private lateinit var actContext: Context

    override fun getItemCount(): Int {
        return filterCells.size
    }

    override fun getItemViewType(position: Int): Int {
        // The cast throws ClassCastException if a list item is of any other class.
        val cell = filterCells[position] as LeaderboardAdditionalFiltersCell
        return if (cell.type == LeaderboardAdditionalFiltersType.Age) AGE else TRIPLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        actContext = parent.context
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == AGE) {
            AdditionalFiltersAgeView(inflater.inflate(R.layout.cell_additional_filters_age_group_selection, parent, false))
        } else {
            AdditionalFiltersTripleView(inflater.inflate(R.layout.cell_additional_filters_triple_selection, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = filterCells[position] as LeaderboardAdditionalFiltersCell
        // The holder casts hold because getItemViewType gave AGE holders only to Age cells and
        // TRIPLE holders to the others.
        when (cell.type) {
            LeaderboardAdditionalFiltersType.Audience -> configureAudience(holder as AdditionalFiltersTripleView)
            LeaderboardAdditionalFiltersType.Gender -> configureGender(holder as AdditionalFiltersTripleView)
            LeaderboardAdditionalFiltersType.Age -> configureAge(holder as AdditionalFiltersAgeView)
        }
    }

    /**
     * All is every IXTEDOR user; the options narrow the board to followers or to followed users.
     */
    private fun configureAudience(vh: AdditionalFiltersTripleView) {
        val parameters = sqlServer.leaderboardParameters
        vh.txtFilterTitle.text = actContext.getString(R.string.SocialAudience)
        vh.btnOption1.text = actContext.getString(R.string.SocialFollowers)
        vh.btnOption2.text = actContext.getString(R.string.SocialFollowing)

        // All stays lit for any audience other than the two options, for example IxtedorUsers.
        vh.btnAll.isSelected = parameters.audienceType != LeaderboardAudienceType.Followers &&
                parameters.audienceType != LeaderboardAudienceType.Following
        vh.btnOption1.isSelected = parameters.audienceType == LeaderboardAudienceType.Followers
        vh.btnOption2.isSelected = parameters.audienceType == LeaderboardAudienceType.Following

        // All writes IxtedorUsers, which lights btnAll on the next bind.
        vh.btnAll.setOnClickListener { setAudience(LeaderboardAudienceType.IxtedorUsers) }
        vh.btnOption1.setOnClickListener { setAudience(LeaderboardAudienceType.Followers) }
        vh.btnOption2.setOnClickListener { setAudience(LeaderboardAudienceType.Following) }
    }

    private fun setAudience(audienceType: LeaderboardAudienceType) {
        motiFitLib.debugLog("SocialAdditionalFiltersAdapter audience $audienceType")
        sqlServer.leaderboardParameters.audienceType = audienceType
        // Rebinding every row moves the selection to the new audience button.
        notifyDataSetChanged()
    }

    /**
     * All clears the gender filter.
     */
    private fun configureGender(vh: AdditionalFiltersTripleView) {
        val gender = sqlServer.leaderboardParameters.gender
        vh.txtFilterTitle.text = actContext.getString(R.string.SocialLeaderboardGenderTitle)
        vh.btnOption1.text = actContext.getString(R.string.OnboardingMale)
        vh.btnOption2.text = actContext.getString(R.string.OnboardingFemale)

        // A null gender means no gender filter, so only All is lit.
        vh.btnAll.isSelected = gender == null
        vh.btnOption1.isSelected = gender == UserGenderType.male
        vh.btnOption2.isSelected = gender == UserGenderType.female

        vh.btnAll.setOnClickListener { setGender(null) }
        vh.btnOption1.setOnClickListener { setGender(UserGenderType.male) }
        vh.btnOption2.setOnClickListener { setGender(UserGenderType.female) }
    }

    private fun setGender(gender: UserGenderType?) {
        motiFitLib.debugLog("SocialAdditionalFiltersAdapter gender $gender")
        sqlServer.leaderboardParameters.gender = gender
        notifyDataSetChanged()
    }

    /**
     * A bracket sets its bounds from motiFitLib.getAgeRange; All clears them. The custom range
     * asks for both bounds and keeps them when the lower one does not exceed the upper one.
     */
    private fun configureAge(vh: AdditionalFiltersAgeView) {
        val parameters = sqlServer.leaderboardParameters
        val brackets = listOf(
            Pair(vh.btn13to19, AgeRangeType.age13To19),
            Pair(vh.btn20to29, AgeRangeType.age20To29),
            Pair(vh.btn30to39, AgeRangeType.age30To39),
            Pair(vh.btn40to49, AgeRangeType.age40To49),
            Pair(vh.btn50to59, AgeRangeType.age50To59),
            Pair(vh.btn60to69, AgeRangeType.age60To69),
            Pair(vh.btn70to79, AgeRangeType.age70To79),
            Pair(vh.btn80plus, AgeRangeType.age80Plus)
        )

        // Only ageStart is checked, so any range with a start unlights All.
        vh.btnAll.isSelected = parameters.ageStart == null
        vh.btnAll.setOnClickListener { setAgeRange(null, null, false) }

        // Each bracket gets its selection state and a listener that writes getAgeRange's bounds
        // with isCustomAge false, so the bracket lights after the rebind.
        for ((button, range) in brackets) {
            selectBracket(button, range)
            button.setOnClickListener {
                val ageRange = motiFitLib.getAgeRange(range)
                setAgeRange(ageRange.ageStart, ageRange.ageEnd, false)
            }
        }

        val ageStart = parameters.ageStart
        val ageEnd = parameters.ageEnd
        vh.btnCustomRange.isSelected = parameters.isCustomAge
        // The label is set only when both bounds exist, for example 25 and 40 give "25 - 40";
        // otherwise this code leaves the text as it is.
        if (parameters.isCustomAge && ageStart != null && ageEnd != null) {
            vh.btnCustomRange.text = "$ageStart - $ageEnd"
        }
        vh.btnCustomRange.setOnClickListener { showCustomRangePicker() }
        vh.txtChange.setOnClickListener { showCustomRangePicker() }
    }

    private fun selectBracket(button: Button, range: AgeRangeType) {
        val parameters = sqlServer.leaderboardParameters
        val ageRange = motiFitLib.getAgeRange(range)
        // A bracket lights only outside custom mode with both bounds equal to its range. A custom
        // 20 to 29, for example, leaves the 20 to 29 bracket unlit because isCustomAge is true.
        button.isSelected = !parameters.isCustomAge && parameters.ageStart != null &&
                parameters.ageStart == ageRange.ageStart && parameters.ageEnd == ageRange.ageEnd
    }

    /**
     * All three fields are written together, so null, null, false clears the age filter
     * completely.
     */
    private fun setAgeRange(ageStart: Int?, ageEnd: Int?, isCustomAge: Boolean) {
        motiFitLib.debugLog("SocialAdditionalFiltersAdapter age $ageStart - $ageEnd custom $isCustomAge")
        sqlServer.leaderboardParameters.ageStart = ageStart
        sqlServer.leaderboardParameters.ageEnd = ageEnd
        sqlServer.leaderboardParameters.isCustomAge = isCustomAge
        notifyDataSetChanged()
    }

    /**
     * Both pickers run over the ages the brackets cover, 13 to 115.
     */
    private fun showCustomRangePicker() {
        val minAge = 13
        val maxAge = 115
        val parameters = sqlServer.leaderboardParameters
        val startPicker = NumberPicker(actContext).apply {
            minValue = minAge
            maxValue = maxAge
            // With no stored bounds the pickers open at 13 and 115, the full span.
            value = parameters.ageStart ?: minAge
        }
        val endPicker = NumberPicker(actContext).apply {
            minValue = minAge
            maxValue = maxAge
            value = parameters.ageEnd ?: maxAge
        }
        val layout = LinearLayout(actContext).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(startPicker)
            addView(endPicker)
        }
        // A new dialog and new pickers are built on each tap of the custom button or the change
        // text.
        AlertDialog.Builder(actContext)
            .setView(layout)
            .setPositiveButton(actContext.getString(R.string.GeneralOk)) { dialog, _ ->
                if (startPicker.value <= endPicker.value) {
                    setAgeRange(startPicker.value, endPicker.value, true)
                }
                dialog.dismiss()
            }
            .setNegativeButton(actContext.getString(R.string.GeneralCancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
