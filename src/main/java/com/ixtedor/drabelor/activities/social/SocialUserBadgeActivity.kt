/*
 * Shows the details of one badge taken from sqlServer.selectedBadge, or, when that is null, of the
 * career status in sqlServer.selectedCareer. onCreate binds the layout, reads the badge once into
 * badgeStruct, wires the back button to finish, and then calls setContent. setContent fills the
 * title, subtitle, month/year overlay, image and earned date. Recurring badge styles get a dated
 * title and a coloured month/year overlay, while other styles show the badge name and blank the
 * overlay. The badge image URL arrives through a callback and is loaded with Glide only when
 * motiFitLib reports the context as valid.
 */
package com.ixtedor.drabelor.activities.social

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.databinding.ActivitySocialUserBadgeBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.localization.LocalizationHelper
import com.ixtedor.drabelor.sql.BadgeStyle
import com.ixtedor.drabelor.sql.SqlUserBadgeStruct
import drabelor.getLocalizedDateMediumString
import org.jetbrains.anko.textColor
import org.joda.time.LocalDateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SocialUserBadgeActivity: IxtedorBaseActivity() {
    private var _binding: ActivitySocialUserBadgeBinding? = null
    private val binding: ActivitySocialUserBadgeBinding
        get() = _binding!!

    private var isOnDestroyCalled = false
    private var badgeStruct: SqlUserBadgeStruct? = null
    /**
     * All three format with IXTEDORPulse.mLocale: "MMM" gives the abbreviated month name, "yyyy"
     * the four-digit year, and "MMM yyyy" both, as in the title of a recurring badge.
     */
    private val monthFormatter = SimpleDateFormat("MMM", IXTEDORPulse.mLocale)
    private val yearFormatter = SimpleDateFormat("yyyy", IXTEDORPulse.mLocale)
    private val badgeTitleFormatter = SimpleDateFormat("MMM yyyy", IXTEDORPulse.mLocale)

    lateinit var mTopToolbar: Toolbar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialUserBadgeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Read once, so later changes to selectedBadge do not affect this screen.
        badgeStruct = sqlServer.selectedBadge

        //setup toolbar
        mTopToolbar = binding.socialUserBadgeToolbar
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener { finish() }

        setContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        isOnDestroyCalled = true
    }

    fun setContent() {
        val imgBadgeView = findViewById<ImageView>(R.id.imgBadgeView)
        val txtBadgeMonth = findViewById<TextView>(R.id.txtBadgeMonth)
        val txtBadgeYear = findViewById<TextView>(R.id.txtBadgeYear)
        val lblTitle = findViewById<TextView>(R.id.lblTitle)
        val lblSubtitle = findViewById<TextView>(R.id.lblSubtitle)
        val lblDate = findViewById<TextView>(R.id.lblDate)

        // Set visible up front because the career branch hides them.
        txtBadgeMonth.visibility = View.VISIBLE
        txtBadgeYear.visibility = View.VISIBLE

        // Figure out what we're looking at
        badgeStruct?.let{
            // Ixtedor awards and recurring badges
            // Default image display
            imgBadgeView.alpha = 0.18f
            // Together with the dimmed alpha above, these are the not-yet-earned defaults; the
            // earned check further down raises the image alpha to 1 and shows the date.
            imgBadgeView.setImageDrawable(null)
            lblTitle.text = ""
            lblSubtitle.text = it.badge.description

            // Special formatting
            when (it.badge.badgeStyle) {
                // If date is null, nothing in this branch runs, so the title stays empty and the
                // month/year views keep their layout text.
                BadgeStyle.ixtedorRecurringBlue, BadgeStyle.ixtedorRecurringGreen -> {
                    // Identify which badge we're showing
                    if (it.date != null) {
                        // Uses the badge date, not the earned date, so each recurring instance is
                        // titled by its own month.
                        lblTitle.text = badgeTitleFormatter.format(it.date!!)

                        // Colors
                        if (it.badge.badgeStyle == BadgeStyle.ixtedorRecurringBlue) {
                            txtBadgeMonth.textColor =
                                ContextCompat.getColor(
                                    this,
                                    R.color.kGuiColorBlue
                                )
                        } else {
                            txtBadgeMonth.textColor =
                                ContextCompat.getColor(
                                    this,
                                    R.color.kGuiColorGreen
                                )
                        }

                        // Month/Year display
                        txtBadgeMonth.text = monthFormatter.format(it.date!!).uppercase(Locale.getDefault())
                        // Only the month text is uppercased with the default locale; the year is
                        // digits.
                        txtBadgeYear.text = yearFormatter.format(it.date!!)

                        // Overlay opacity follows the image: full when earned, 0.18 otherwise.
                        if (it.userBadge != null) {
                            txtBadgeMonth.alpha = 1f
                            txtBadgeYear.alpha = 1f
                        } else {
                            txtBadgeMonth.alpha = 0.18f
                            txtBadgeYear.alpha = 0.18f
                        }
                    }
                }
                else -> {
                    // Non-recurring styles show the stored name and blank the overlay text, which
                    // stays visible but empty.
                    lblTitle.text = it.badge.name

                    // Month/Year display
                    txtBadgeMonth.text = ""
                    txtBadgeYear.text = ""
                }
            }

            // Get the badge image
            it.badge.getBadgeImage(it.date) {imgUrl->
                if (motiFitLib.isValidContextForGlide(this)) {
                    // The callback may run later, so Glide is called only when
                    // isValidContextForGlide returns true for this activity; DATA caching keeps
                    // the fetched source on disk.
                    Glide.with(this).load(imgUrl).apply(RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH)).into(imgBadgeView)
                }
            }

            // Check if the user has earned this badge yet
            if (it.userBadge != null) {
                // They've earned it so show the earned date
                imgBadgeView.alpha = 1f
                // The earned date is wrapped in a Joda LocalDateTime, formatted in medium style
                // for mLocale, and inserted into the SocialEarnedDate string.
                lblDate.visibility = View.VISIBLE
                lblDate.text = getString(R.string.SocialEarnedDate, LocalDateTime(it.userBadge!!.dateEarned).getLocalizedDateMediumString(IXTEDORPulse.mLocale))
            } else {
                lblDate.visibility = View.GONE
            }

        }?: run {
            // IXTEDOR career statuses
            sqlServer.selectedCareer?.let {
                // Identify the status
                val cal = Calendar.getInstance()

                // Month/Year display
                txtBadgeMonth.visibility = View.GONE
                // This branch runs only when badgeStruct is null; if selectedCareer is also null,
                // the views keep their layout defaults with month and year visible.
                txtBadgeYear.visibility = View.GONE
                lblSubtitle.visibility = View.VISIBLE

                // Date the status was awarded
                cal.time = it.careerMonth
                // Calendar.MONTH is zero-based, January being 0, so it indexes monthArray
                // directly; month index 2 picks the third entry, followed by the year.
                lblDate.text = "${LocalizationHelper().monthArray()[cal[Calendar.MONTH]]} ${cal[Calendar.YEAR]}"

                // Name
                lblTitle.text = it.careerType.getStatusName(this)

                // Description
                lblSubtitle.text = it.careerType.getDescription(this)

                // Badge image
                imgBadgeView.setImageDrawable(it.careerType.getLargeDrawable(this))
            }
        }

    }
}
