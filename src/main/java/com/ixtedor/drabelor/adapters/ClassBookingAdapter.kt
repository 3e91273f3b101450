/*
 * RecyclerView adapter that renders each MarianaTekClass in `classes` as a schedule card and turns
 * taps into navigation or booking actions. Every bind resets the recycled views, then fills them
 * from the class: trainer image, a capacity line, a status-driven book button, an overlay before
 * the booking window opens, and the start time in the class's own time zone. A card tap stores the
 * class in MarianaTekServer.selectedClass before navigating to the details screen. The book and
 * invite buttons delegate to ClassBookingHelper, and booking results come back through
 * handleBookingResponse, which refreshes the row and the fragment's progress display on the UI
 * thread.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.basecamp.BasecampTrainer
import com.ixtedor.drabelor.basecamp.ClassBookingHelper
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import com.ixtedor.drabelor.basecamp.MarianaTekClassStatus
import com.ixtedor.drabelor.basecamp.MarianaTekReservation
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.fragments.ClassBookingFragment

import drabelor.getLocalizedString

import java.text.SimpleDateFormat
import java.util.TimeZone

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.textColor
import org.joda.time.DateTime

/**
 * `classes` is read directly by getItemCount and every bind, so any outside change to the list
 * needs a matching notify call; classBookingFragment is only used to show or clear the progress
 * display after a booking attempt.
 */
class ClassBookingAdapter(var classes: MutableList<MarianaTekClass>, internal val classBookingFragment: ClassBookingFragment)
    : RecyclerView.Adapter<ClassBookingAdapter.ViewHolder>() {

    private val tag = "ClassBookingAdapter"

    /**
     * All child views are looked up once when the holder is created; a layout missing one of these
     * ids, or using a different view type, throws at creation rather than at bind time.
     */
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var classCard: CardView = itemView.findViewById<View>(R.id.classCard) as CardView
        internal var darkOverlay: ConstraintLayout = itemView.findViewById<View>(R.id.darkOverlay) as ConstraintLayout
        internal var btnInviteGuest: TextView = itemView.findViewById<View>(R.id.btnInviteGuest) as TextView
        internal var txtInviteGuestMessage: TextView = itemView.findViewById<View>(R.id.txtInviteGuestMessage) as TextView
        internal var txtClassName: TextView = itemView.findViewById<View>(R.id.txtClassName) as TextView
        internal var txtClassDuration: TextView = itemView.findViewById<View>(R.id.txtClassDuration) as TextView
        internal var txtClassCapacity: TextView = itemView.findViewById<View>(R.id.txtClassCapacity) as TextView
        internal var txtClassTime: TextView = itemView.findViewById<View>(R.id.txtClassTime) as TextView
        internal var txtClassInstructor: TextView = itemView.findViewById<View>(R.id.txtClassInstructor) as TextView
        internal var btnBook: Button = itemView.findViewById<View>(R.id.btnBook) as Button
        internal var imgGradient: ImageView = itemView.findViewById<View>(R.id.imgGradient) as ImageView
        internal var trainerImageView: ImageView = itemView.findViewById<View>(R.id.trainerProfileImage) as ImageView

        internal var txtPartnerName: TextView = itemView.findViewById<View>(R.id.txtPartnerName) as TextView
        internal var spotAssignmentLayout: ConstraintLayout = itemView.findViewById<View>(R.id.txtSpotAssignmentLayout) as ConstraintLayout
        internal var spotNumberLayout: ConstraintLayout = itemView.findViewById<View>(R.id.txtSpotNumberLayout) as ConstraintLayout
        internal var txtSpotNumberTitle: TextView = itemView.findViewById<View>(R.id.txtSpotNumberTitle) as TextView
        internal var txtSpotNumberValue: TextView = itemView.findViewById<View>(R.id.txtSpotNumberValue) as TextView
        internal var spotTeamLayout: ConstraintLayout = itemView.findViewById<View>(R.id.txtSpotTeamLayout) as ConstraintLayout
        internal var txtSpotTeamTitle: TextView = itemView.findViewById<View>(R.id.txtSpotTeamTitle) as TextView
        internal var txtSpotTeamValue: TextView = itemView.findViewById<View>(R.id.txtSpotTeamValue) as TextView
        internal var spotTypeLayout: ConstraintLayout = itemView.findViewById<View>(R.id.txtSpotTypeLayout) as ConstraintLayout
        internal var txtSpotTypeTitle: TextView = itemView.findViewById<View>(R.id.txtSpotTypeTitle) as TextView
        internal var txtSpotTypeValue: TextView = itemView.findViewById<View>(R.id.txtSpotTypeValue) as TextView
    }

    /**
     * Taken from the parent's context in onCreateViewHolder and reused by every bind, click
     * handler and booking callback; RecyclerView creates a holder before binding one, so it is set
     * before updateHolderUI first reads it.
     */
    private lateinit var actContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).
                    inflate(R.layout.cell_basecamp_class_information, parent, false)
        actContext = parent.context
        return ViewHolder(view)
    }

    /**
     * No bounds check: a position outside the list throws IndexOutOfBoundsException.
     */
    private fun getClasses(position: Int): MarianaTekClass {return classes[position] }

    /**
     * The size is captured before clearing so the removal notice covers the old rows, e.g. 7
     * classes produce a removed range starting at 0 with count 7; an empty list gives a count of
     * 0.
     */
    fun clear() {
        val start = 0
        val count: Int = classes.size
        classes.clear()
        notifyItemRangeRemoved(start, count)
    }

    /**
     * Fills the card first, then attaches listeners that capture this bind's class `c` and
     * position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val c = getClasses(position)

        updateHolderUI(c, holder, position)
        // The card tap is wired only if a gym was selected at the time of binding; the selected
        // class must be stored before navigating because the details screen is opened with no
        // arguments.
        if (MarianaTekServer.selectedGym != null) {
            holder.classCard.setOnClickListener { view ->
                MarianaTekServer.selectedClass = c
                motiFitLib.debugLog("Class Card Click ${c.className} ${c.classId} with ${c.trainerName} at ${c.startTime}")
                view.findNavController().navigate(R.id.classDetailsFragment)
                getClasses(position)
            }
        }

        // A new ClassBookingHelper is made for each tap; the invite button is visible only for
        // booked classes, as set in updateHolderUI.
        holder.btnInviteGuest.setOnClickListener {
            val classBookingHelper = ClassBookingHelper()
            classBookingHelper.inviteGuest(actContext, c)
        }

        holder.btnBook.setOnClickListener {
            // Booking proceeds only once the current time is strictly after bookingWindowStart; at
            // or before that instant the tap does nothing, matching the dark overlay shown before
            // the window opens.
            if (DateTime().compareTo(c.bookingWindowStart) > 0) {
                val classBookingHelper = ClassBookingHelper()
                classBookingHelper.bookingButtonClick(false, actContext, c) {
                    showProgressString, updateUI ->
                    motiFitLib.debugLog("bookingButtonClick DONE!  ${c.classId} Completed position: $position  updateUI $updateUI showProgressString $showProgressString")
                    // The row to refresh is looked up again when the result arrives, since the
                    // list may have changed since bind time.
                    handleBookingResponse(holder, c, position, showProgressString, updateUI)
                }
            }
        }
    }


    /**
     * The work is posted to the UI thread so the adapter notification and fragment calls run on
     * the main thread whatever thread the helper calls back on. The row is found by indexOf, which
     * uses equals on the class; if the class has left the list the result is -1 and no row is
     * refreshed.
     */
    internal fun handleBookingResponse(holder: ViewHolder, c: MarianaTekClass, position: Int, showProgressString: String?, updateUI: Boolean) {
        actContext.runOnUiThread {
            if (updateUI) {
                val current = classes.indexOf(c)
                if (current >= 0) {
                    notifyItemChanged(current)
                }
            }
            if (showProgressString != null) {
                classBookingFragment.showProgress(showProgressString)
            } else {
                classBookingFragment.showProgress(null)
            }
        }
    }

    override fun getItemCount(): Int {return classes.size }

    /**
     * Every view this method can change is reset or set on each call, because a recycled holder
     * still carries the state of the class it showed before; only the first row (position 0) shows
     * the gradient image.
     */
    private fun updateHolderUI(c: MarianaTekClass, holder: ViewHolder, position: Int?) {
        holder.btnInviteGuest.visibility = View.GONE
        holder.txtInviteGuestMessage.visibility = View.GONE
        holder.spotAssignmentLayout.visibility = View.GONE
        if (position == null || position != 0) {
            holder.imgGradient.visibility = View.GONE
        } else {
            holder.imgGradient.visibility = View.VISIBLE
        }

        holder.txtClassName.text = c.className
        holder.txtClassDuration.text = c.length

        // Placeholder and badge images are replaced by the generic icon
        val trainerArrayList: BasecampTrainer? = c.basecampTrainer
        val trainerProfileUrl: String? = trainerArrayList?.trainerProfileThumbnailUrl
        var showGenericTrainerImage = false
        // The "brandmark" check is case-sensitive, while the badge check lower-cases the URL
        // first, so either spelling of the badge name is caught.
        if (trainerProfileUrl == null ||
            trainerProfileUrl.contains("brandmark") ||
            trainerProfileUrl.lowercase().contains("sumhiit_badge_black")) {
            showGenericTrainerImage = true;
        }
        // Glide loads the remote thumbnail asynchronously into the same view the generic drawable
        // would otherwise fill.
        if (!showGenericTrainerImage) {
            Glide.with(actContext).load(trainerProfileUrl).into(holder.trainerImageView);
        } else {
            holder.trainerImageView.setImageDrawable(
                ActivityCompat.getDrawable(actContext,
                    R.drawable.basecamp_icon_white));
        }

        // Capacity text by spots left: 0 or negative shows full, 1 shows the single-spot string, 2
        // to 4 show the count in the app locale (3 gives the numbered string with a localized 3),
        // and 5 or more hide the line.
        if (c.spotsRemaining <= 0) {
            holder.txtClassCapacity.visibility = View.VISIBLE
            holder.txtClassCapacity.text = actContext.getString(R.string.GymScheduleFull)
        } else if (c.spotsRemaining == 1) {
            holder.txtClassCapacity.visibility = View.VISIBLE
            holder.txtClassCapacity.text = actContext.getString(R.string.GymSchedule1Spotleft)
        } else if (c.spotsRemaining < 5) {
            holder.txtClassCapacity.visibility = View.VISIBLE
            holder.txtClassCapacity.text = actContext.getString(
                R.string.GymScheduleNumberSpotsleft, c.spotsRemaining.getLocalizedString(IXTEDORPulse.mLocale))
        } else {
            holder.txtClassCapacity.visibility = View.GONE
        }

        // The status decides the book button; the full and checkedIn branches hide the capacity
        // line again, overriding the choice made just above, and any other status changes nothing
        // here.
        val cStatus = c.status
        when(cStatus) {
            MarianaTekClassStatus.full -> {
                holder.txtClassCapacity.visibility = View.GONE
                holder.btnBook.background = ActivityCompat.getDrawable(actContext, R.drawable.rounded_disabled_button)
                holder.btnBook.text = actContext.getString(R.string.GymScheduleFull)
            }
            MarianaTekClassStatus.waitlisted -> {
                holder.btnBook.text = actContext.getString(R.string.GymScheduleWaitListed)
                holder.btnBook.background = ActivityCompat.getDrawable(actContext, R.drawable.rounded_disabled_button)
            }
            MarianaTekClassStatus.booked -> {
                holder.btnInviteGuest.visibility = View.VISIBLE
                holder.txtInviteGuestMessage.visibility = View.VISIBLE
                // A missing window bound defaults to the current time: a missing end makes the
                // check-in state unreachable, since now is never before it, while a missing start
                // counts as already started unless both times fall in the same millisecond.
                val checkInStart = c.checkInWindowStart ?: DateTime()
                val checkInEnd = c.checkInWindowEnd ?: DateTime()

                if (DateTime().compareTo(checkInStart) > 0 && DateTime().compareTo(checkInEnd) < 0) {
                    holder.btnBook.text = actContext.getString(R.string.GymScheduleCheckInTitle)
                    holder.btnBook.background = ActivityCompat.getDrawable(actContext, R.drawable.rounded_primary_button)
                } else {
                    holder.btnBook.text = actContext.getString(R.string.GymScheduleBooked)
                    holder.btnBook.background = ActivityCompat.getDrawable(actContext, R.drawable.rounded_disabled_button)
                }
                holder.btnInviteGuest.background = ActivityCompat.getDrawable(actContext, R.drawable.rounded_dark_button_white_stroke)
            }
            // An open class with no spots left offers the waitlist instead of booking, still with
            // the primary button style.
            MarianaTekClassStatus.open -> {
                if (c.spotsRemaining > 0) {
                    holder.btnBook.text = actContext.getString(R.string.GymScheduleBook)
                } else {
                    holder.btnBook.text = actContext.getString(R.string.GymScheduleWaitlist)
                }
                holder.btnBook.background = ActivityCompat.getDrawable(actContext, R.drawable.rounded_primary_button)
            }
            MarianaTekClassStatus.checkedIn -> {
                // The spot assignment panel, hidden at the top of this method, is shown only when
                // the reservation has a spot name.
                if (c.reservation?.spotName != null) {
                    holder.spotAssignmentLayout.visibility = View.VISIBLE
                }
                holder.txtClassCapacity.visibility = View.GONE
                holder.btnBook.text = actContext.getString(R.string.GymScheduleCheckedInUpperCase)
                holder.btnBook.textColor = ActivityCompat.getColor(actContext, R.color.kGuiColorTextLight)
                holder.btnBook.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorTransparent)
                // Cleared first so a recycled card never keeps a partner name from an earlier
                // class when this reservation has none.
                holder.txtPartnerName.text = ""
                c.reservation?.partnerFirstName?.let {
                        p-> holder.txtPartnerName.text = "Sharing a bike with $p" }
                holder.txtSpotNumberValue.text = c.reservation?.getSpotNumber().toString()
                holder.txtSpotTeamValue.text = c.reservation?.getSpotGroup()
                holder.txtSpotTypeValue.text = c.reservation?.getSpotType()?.value()
                // Bike spots get the blue background and floor spots the pink; any other type, or
                // no reservation, leaves the background unchanged.
                when(c.reservation?.getSpotType()) {
                    MarianaTekReservation.SpotType.bike -> { holder.spotTypeLayout.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorBasecampBlue)}
                    MarianaTekReservation.SpotType.floor -> { holder.spotTypeLayout.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorBasecampPink)}
                    else -> {}
                }

            }
            else -> {}
        }

        // Button visibility and text alphas are restored on every bind, whatever the status branch
        // did.
        holder.btnBook.visibility = View.VISIBLE
        holder.txtClassName.alpha = 1f
        holder.txtClassInstructor.alpha = 1f
        holder.txtClassTime.alpha = 1f
        holder.txtClassDuration.alpha = 1f

        // Shown while now is before bookingWindowStart; at exactly that instant the overlay is
        // hidden, yet the book tap still does nothing because it needs now to be strictly later.
        if (DateTime().compareTo(c.bookingWindowStart) < 0) {
            holder.darkOverlay.visibility = View.VISIBLE
        } else {
            holder.darkOverlay.visibility = View.GONE
        }

        // A new formatter is built per bind and set to the class's zone, so times show in the
        // venue's local time, e.g. a 22:30 UTC start in America/New_York during daylight time
        // reads 6:30 PM; an unknown zone id makes TimeZone fall back to GMT.
        val sdf = SimpleDateFormat("h:mm a", IXTEDORPulse.mLocale)
        sdf.timeZone = TimeZone.getTimeZone(c.timeZoneName)
        holder.txtClassTime.text = sdf.format(c.startTime.toDate())
        val trainerName = c.trainerName

        // A null or whitespace-only trainer name hides the instructor line instead of showing
        // "with" alone.
        if (trainerName.isNullOrBlank()) {
            holder.txtClassInstructor.visibility = View.GONE
        } else {
            holder.txtClassInstructor.visibility = View.VISIBLE
            holder.txtClassInstructor.text = "with ${c.trainerName}"
        }
    }
}
