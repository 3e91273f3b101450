/*
 * Shows one badge, fetched by the "badgeID" intent extra, behind a progress layout that is swapped
 * for the badge layout only when getSqlBadgeByBadgeId returns a non-null result with no error.
 * setContent then fills the views. Recurring blue and green styles get a month-and-year title and
 * coloured month text, while every other style shows the badge name. The badge image loads
 * asynchronously through Glide. Whether userBadge is present decides the opacity and whether an
 * earned date is shown, and on an error or a null result the progress layout stays visible.
 */
package com.ixtedor.drabelor.activities.basecamp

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
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.sql.BadgeStyle
import com.ixtedor.drabelor.sql.SqlUserBadgeStruct

import drabelor.getLocalizedDateMediumString

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.LocalDateTime

class BasecampUserBadgeActivity : IxtedorBaseActivity() {

    private var _binding: ActivitySocialUserBadgeBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    private var isOnDestroyCalled = false
    private var badgeStruct: SqlUserBadgeStruct? = null

    /**
     * All three formatters capture IXTEDORPulse.mLocale when the activity is constructed, so a
     * later locale change does not reach them.
     */
    private val monthFormatter = SimpleDateFormat("MMM", IXTEDORPulse.mLocale)
    private val yearFormatter = SimpleDateFormat("yyyy", IXTEDORPulse.mLocale)
    private val badgeTitleFormatter = SimpleDateFormat("MMM yyyy", IXTEDORPulse.mLocale)

    lateinit var mTopToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivitySocialUserBadgeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.badgeLayout.visibility = View.INVISIBLE
        binding.progressLayout.visibility = View.VISIBLE

        // Without this extra no fetch is started, and the badge layout stays invisible behind the
        // progress layout.
        val badgeID = intent.getStringExtra("badgeID")
        mTopToolbar = binding.socialUserBadgeToolbar

        if (badgeID != null) {
            // The views are swapped only after setContent has filled them, so a half-filled badge
            // is never shown.
            firebaseFunctions.getSqlBadgeByBadgeId(badgeID) { result, error ->
                if (error == null) {
                    if (result != null) {
                        motiFitLib.debugLog("seb - result: $result")
                        setContent(result)
                        binding.badgeLayout.visibility = View.VISIBLE
                        binding.progressLayout.visibility = View.INVISIBLE
                    }
                } else {
                    motiFitLib.debugLog("seb - getSqlBadgeByBadgeId error: $error")
                }
            }
        }

        mTopToolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp) // We can customise the icon here!

            // go back when the arrow is tapped
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isOnDestroyCalled = true
    }

    /**
     * Every view is reset to a dimmed, empty default first, so each call starts from the same
     * state whatever an earlier call set.
     */
    fun setContent(sqlBadgeStruct: SqlUserBadgeStruct) {
        val imgBadge = findViewById<ImageView>(R.id.imgBadgeView)
        val txtMonth = findViewById<TextView>(R.id.txtBadgeMonth)
        val txtYear = findViewById<TextView>(R.id.txtBadgeYear)
        val lblTitle = findViewById<TextView>(R.id.lblTitle)
        val lblSubtitle = findViewById<TextView>(R.id.lblSubtitle)
        val lblDate = findViewById<TextView>(R.id.lblDate)

        txtMonth.visibility = View.VISIBLE
        txtYear.visibility = View.VISIBLE
        // An opacity of 0.18 marks an unearned badge. The userBadge branch at the end raises it to
        // 1.0.
        imgBadge.alpha = 0.18f
        imgBadge.setImageDrawable(null)

        // For a recurring style with a null date, this empty title stays, and the month and year
        // text and colour are left untouched.
        lblTitle.text = ""
        lblSubtitle.text = sqlBadgeStruct.badge.description

        // Only the two recurring styles use the month and year overlay. Every other style clears
        // it and uses the badge name as the title.
        when (sqlBadgeStruct.badge.badgeStyle) {
            BadgeStyle.ixtedorRecurringBlue,
            BadgeStyle.ixtedorRecurringGreen -> {
                sqlBadgeStruct.date?.let { date ->
                    lblTitle.text = badgeTitleFormatter.format(date)

                    if (sqlBadgeStruct.badge.badgeStyle == BadgeStyle.ixtedorRecurringBlue) {
                        txtMonth.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.kGuiColorBlue
                            )
                        )
                    } else {
                        txtMonth.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.kGuiColorGreen
                            )
                        )
                    }
                    // The month is formatted with IXTEDORPulse.mLocale but uppercased with the
                    // default locale.
                    txtMonth.text = monthFormatter.format(date).uppercase(Locale.getDefault())
                    txtYear.text = yearFormatter.format(date)

                    // Month and year get the same opacity rule as the badge image: full when
                    // earned, 0.18 when not.
                    if (sqlBadgeStruct.userBadge != null) {
                        txtMonth.alpha = 1.0f
                        txtYear.alpha = 1.0f
                    } else {
                        txtMonth.alpha = 0.18f
                        txtYear.alpha = 0.18f
                    }
                }
            }
            else -> {
                lblTitle.text = sqlBadgeStruct.badge.name
                txtMonth.text = ""
                txtYear.text = ""
            }
        }
        // The date may be null here. The image URL arrives in a callback, so Glide is used only if
        // the activity is still a valid context. DATA caching keeps the original downloaded bytes
        // on disk.
        sqlBadgeStruct.badge.getBadgeImage(sqlBadgeStruct.date) { imageUrl ->
            if (motiFitLib.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(imageUrl)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(Priority.HIGH)
                    )
                    .into(imgBadge)
            }
        }

        // An earned badge gets full opacity and a visible date label, which SocialEarnedDate fills
        // with the earned date. Without a userBadge the label is removed from layout with GONE.
        sqlBadgeStruct.userBadge?.let { userBadge ->
            imgBadge.alpha = 1.0f
            // Earned dates are shown in medium date style for IXTEDORPulse.mLocale.
            val dateEarned = LocalDateTime(userBadge.dateEarned)
            lblDate.visibility = View.VISIBLE
            lblDate.text = getString(
                R.string.SocialEarnedDate,
                dateEarned.getLocalizedDateMediumString(IXTEDORPulse.mLocale)
            )
        } ?: run {
            lblDate.visibility = View.GONE
        }
    }
}
