/*
 * Renders a mixed list of section headers and rows of up to three badges in a RecyclerView.
 * getItemViewType chooses the layout from each item's runtime type, and onBindViewHolder routes
 * each holder to the header or badge-row binder. onCreateViewHolder saves the parent context in
 * actContext, which setContent later needs for colors, Glide loads and starting
 * SocialUserBadgeActivity. So binding depends on at least one holder having been created first.
 * Taps store the chosen section or badge in sqlServer before broadcasting an event or opening the
 * detail screen, so the receiver can read that selection.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialUserBadgeActivity
import com.ixtedor.drabelor.adapters.BadgeSectionHeader
import com.ixtedor.drabelor.adapters.BadgeSectionHeaderView
import com.ixtedor.drabelor.adapters.SocialBadgeCell
import com.ixtedor.drabelor.adapters.SocialBadgeView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.BadgeStyle
import com.ixtedor.drabelor.sql.SqlUserBadgeStruct

import drabelor.getLocalizedDateMediumString

import java.text.SimpleDateFormat
import java.util.Locale

import org.jetbrains.anko.textColor
import org.joda.time.LocalDateTime

/**
 * badgeCells is expected to hold BadgeSectionHeader and SocialBadgeCell items; any other type gets
 * view type -1.
 */
class SocialBadgesViewAdapter(private var badgeCells: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //MARK: -  Properties

    private val tag = "SocialBadgesViewAdapter"
    /**
     * These are the view-type codes returned by getItemViewType: 1 for badge rows and 0 for
     * headers.
     */
    private val BADGES = 1
    private var  TITLE = 0
    /**
     * Assigned in onCreateViewHolder; any bind or click that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actContext: Context

    /**
     * All three formatters use IXTEDORPulse.mLocale and are shared by every bind.
     */
    private val monthFormatter = SimpleDateFormat("MMM", IXTEDORPulse.mLocale)
    private val yearFormatter = SimpleDateFormat("yyyy", IXTEDORPulse.mLocale)
    private val badgeTitleFormatter = SimpleDateFormat("MMM yyyy", IXTEDORPulse.mLocale)

    //MARK: -  Binding

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A holder created for view type -1 matches neither branch, so nothing is bound to it.
        when (holder.itemViewType) {
            TITLE -> configureSectionHeader(holder as BadgeSectionHeaderView, position)
            BADGES -> configureBadgeTriple(holder as SocialBadgeView, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater =
            parent.context.let { LayoutInflater.from(parent.context) }

        actContext = parent.context

        // The else branch also catches type -1, which inflates the badge-row layout for unknown
        // items.
        return when (viewType) {
            TITLE -> {
                val view = inflater.inflate(R.layout.cell_badge_section_title, parent, false)
                BadgeSectionHeaderView(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.cell_social_badges, parent, false)
                SocialBadgeView(view)
            }
        }

    }



    //MARK: - Size

    override fun getItemViewType(position: Int): Int {
        // A header check comes first; an item that is neither type maps to -1 rather than
        // throwing.
        return when {
            badgeCells[position] is BadgeSectionHeader -> TITLE
            badgeCells[position] is SocialBadgeCell -> BADGES
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return badgeCells.size
    }

    // MARK: - Configure Cell Types

    private fun configureSectionHeader(vh: BadgeSectionHeaderView, position: Int) {
        val header = badgeCells[position] as BadgeSectionHeader
        vh.txtTitle.text = header.title
        if (!header.showSeeAll) {
            vh.txtSeeAll.visibility = View.GONE
        } else {
            vh.txtSeeAll.visibility = View.VISIBLE
        }
        // The listener is set again on every bind so a recycled row never fires with an earlier
        // header's index.
        vh.txtSeeAll.setOnClickListener {
            sqlServer.selectedBadgeSection = header.index
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("SEE_ALL_BADGES")
        }
        // For the "other" section this second listener replaces the first, so the See All tap
        // broadcasts VIEW_DEPRECATED_SECTIONS instead of SEE_ALL_BADGES.
        if (header.key == "other") {
            vh.txtSeeAll.setOnClickListener {
                sqlServer.selectedBadgeSection = header.index
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("VIEW_DEPRECATED_SECTIONS")
            }
        }
    }

    private fun setContent(badgeView: View, badgeStruct: SqlUserBadgeStruct){
        badgeView.visibility = View.VISIBLE

        val imgBadge = badgeView.findViewById<ImageView>(R.id.imgBadgeView)
        val txtBadgeMonth = badgeView.findViewById<TextView>(R.id.txtBadgeMonth)
        val txtBadgeYear = badgeView.findViewById<TextView>(R.id.txtBadgeYear)
        val lblTitle = badgeView.findViewById<TextView>(R.id.lblTitle)
        val lblSubtitle = badgeView.findViewById<TextView>(R.id.lblSubtitle)

        badgeView.setOnClickListener {
            sqlServer.selectedBadge = badgeStruct
            ActivityCompat.startActivity(
                actContext,
                Intent(actContext, SocialUserBadgeActivity::class.java),
                null
            )
        }

        // The view is reset to a faded, empty state before the image callback runs, so a recycled
        // view does not briefly show the previous badge's text or opacity.
        imgBadge.alpha = 0.18f
        txtBadgeMonth.text = ""
        txtBadgeYear.text = ""
        lblTitle.text = ""
        lblSubtitle.text = ""
        lblSubtitle.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorTextLight)

        // Every text and alpha update below runs inside this callback, so those fields keep the
        // reset values until the callback fires.
        badgeStruct.badge.getBadgeImage(badgeStruct.date){ badgeImage ->
            if (motiFitLib.isValidContextForGlide(actContext)) {
                Glide.with(actContext)
                    .load(badgeImage)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(Priority.HIGH)
                    )
                    .into(imgBadge)
            }

            // Recurring styles show the month and year from the badge date; if the date is null
            // the let block is skipped, leaving title, month and year blank.
            when (badgeStruct.badge.badgeStyle) {
                BadgeStyle.ixtedorRecurringBlue,BadgeStyle.ixtedorRecurringGreen ->
                    badgeStruct.date?.let {
                        // The title uses the "MMM yyyy" pattern, an abbreviated month name
                        // followed by the four-digit year.
                        lblTitle.text = badgeTitleFormatter.format(it)

                        if (badgeStruct.badge.badgeStyle == BadgeStyle.ixtedorRecurringBlue) {
                            txtBadgeMonth.textColor = ContextCompat.getColor(actContext,
                                R.color.kGuiColorBlue
                            )
                        } else {
                            txtBadgeMonth.textColor = ContextCompat.getColor(actContext,
                                R.color.kGuiColorGreen
                            )
                        }

                        // The month is formatted with IXTEDORPulse.mLocale but upper-cased with the
                        // device default locale, e.g. "MAR".
                        txtBadgeMonth.text = monthFormatter.format(it).uppercase(Locale.getDefault())
                        txtBadgeYear.text = yearFormatter.format(it)

                        // Month and year are fully opaque only when the user has earned the badge;
                        // otherwise they use the same 0.18 alpha as the unearned image.
                        if (badgeStruct.userBadge != null) {
                            txtBadgeMonth.alpha = 1.0f
                            txtBadgeYear.alpha = 1.0f
                        } else {
                            txtBadgeMonth.alpha = 0.18f
                            txtBadgeYear.alpha = 0.18f
                        }
                    }
                else -> {
                    lblTitle.text = badgeStruct.badge.name
                    txtBadgeMonth.text = ""
                    txtBadgeYear.text = ""
                }
            }

            // An earned badge turns the image fully opaque and shows the earned date in medium
            // format. An unearned one makes the subtitle INVISIBLE, so it still takes up its
            // space.
            badgeStruct.userBadge?.let {
                imgBadge.alpha = 1.0f
                val time = LocalDateTime(it.dateEarned)
                lblSubtitle.visibility = View.VISIBLE
                lblSubtitle.text = time.getLocalizedDateMediumString(IXTEDORPulse.mLocale)
            } ?: run {
                lblSubtitle.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * The first badge is always bound. For a missing second or third badge, seeAll chooses
     * INVISIBLE, which keeps the empty slot and its spacing, over GONE, which collapses the row.
     */
    private fun configureBadgeTriple(vh: SocialBadgeView, position: Int) {

        val cell = badgeCells[position] as SocialBadgeCell

        setContent(vh.badgeViewOne, cell.badgeOne)

        cell.badgeTwo?.let {
            setContent(vh.badgeViewTwo,it)
        } ?: run {
            if (cell.seeAll) {
                vh.badgeViewTwo.visibility = View.INVISIBLE
            } else {
                vh.badgeViewTwo.visibility = View.GONE
            }
        }

        cell.badgeThree?.let {
            setContent(vh.badgeViewThree,it)
        } ?: run {
            if (cell.seeAll) {
                vh.badgeViewThree.visibility = View.INVISIBLE
            } else {
                vh.badgeViewThree.visibility = View.GONE
            }
        }
    }

}
