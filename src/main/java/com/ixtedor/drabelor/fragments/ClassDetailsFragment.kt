/*
 * A screen that shows one scheduled class taken from MarianaTekServer.selectedClass at attach
 * time: its name, local start time, duration, trainer, description, studio address and a map
 * marker for its gym. A single book button changes its label and style with the class status in
 * updateUI, which runs when the view is created, after booking callbacks and on each
 * CLASS_INFO_UPDATED broadcast. Booking runs on a background thread through ClassBookingHelper,
 * and results come back through handleBookingResponse and showProgress, which both post their work
 * to the UI thread. A receiver registered in onResume also finishes a booking left pending in
 * AgreementSingleton. The share button builds a short dynamic link for the class and opens the
 * system share chooser.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.AgreementSingleton
import com.ixtedor.drabelor.basecamp.ClassBookingHelper
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import com.ixtedor.drabelor.basecamp.MarianaTekClassPaymentOption
import com.ixtedor.drabelor.basecamp.MarianaTekClassStatus
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekReservation
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.broadcastCenter.makeClassInfoFilter
import com.ixtedor.drabelor.databinding.FragmentClassDetailsBinding
import com.ixtedor.drabelor.firebase.firebaseDynamicLinks
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.helper.LocationHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import drabelor.SafeBroadcastReceiver
import org.jetbrains.anko.runOnUiThread
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Implements OnMapReadyCallback so the MapView inflated in onCreateView can hand its map back to
 * onMapReady on this fragment.
 */
class ClassDetailsFragment: Fragment(), OnMapReadyCallback {
    /**
     * Throws while _binding is null, so binding can be read only after onCreateView has inflated
     * the layout.
     */
    private val binding
        get() = _binding!!
    private var _binding: FragmentClassDetailsBinding? = null

    /**
     * Assigned only in onAttach, and only when MarianaTekServer.selectedClass is set;
     * onViewCreated, updateUI, createDynamicLink and the share text all read it.
     */
    private lateinit var mClass: MarianaTekClass // required
    var classDetailGym: MarianaTekGym? = null   // either required or in selectedClass
    var mMapView: MapView? = null
    lateinit var locationHelper: LocationHelper
    private lateinit var actContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        actContext = context
        // Order matters: selectedGym is assigned first, and the selected class's gymLocation then
        // replaces it, so the class's own gym decides the address and the map marker whenever a
        // class is selected.
        MarianaTekServer.selectedGym?.let {
            classDetailGym = it
        }
        MarianaTekServer.selectedClass?.let {
            mClass = it
            classDetailGym = it.gymLocation

            val className = mClass.className
            motiFitLib.debugLog("ClassDetailsFragment ClassDetailsFragment selected class $className with ${mClass.trainerName}")
        }
            ?: motiFitLib.debugLog("ClassDetailsFragment no selected class")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClassDetailsBinding.inflate(inflater, container, false)

        // The MapView gets its lifecycle calls by hand: onCreate with no saved state, then
        // onResume, then getMapAsync, which later calls onMapReady. The fragment's onPause,
        // onResume and onDestroy forward to it as well.
        mMapView = binding.mapView
        if (mMapView != null) {
            mMapView?.onCreate(null)
            mMapView?.onResume()
            mMapView?.getMapAsync(this)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        motiFitLib.debugLog("ClassDetailsFragment onViewCreated")

        binding.txtClassName.text = mClass.className
        // The start time is formatted in the class's own time zone rather than the device's, as
        // weekday, month, day, year and 12-hour time.
        val fmt = SimpleDateFormat("EEEE, MMM dd, yyyy, h:mm a", IXTEDORPulse.mLocale)
        fmt.timeZone = TimeZone.getTimeZone(mClass.timeZoneName)
        binding.txtClassTime.text = fmt.format(mClass.startTime.toDate())

        // The progress card starts hidden; it is shown again only when showProgress gets a
        // message.
        showProgress(null)
        val locationName = mClass.locationName
        binding.txtStudioLocation.text = locationName
        binding.txtClassDuration.text = mClass.length
        binding.trainerProfileImage.setBackgroundColor(ContextCompat.getColor(actContext,R.color.kGuiColorTransparent))
        mClass.basecampTrainer?.let {
            it.trainerProfileThumbnailUrl?.let {
                motiFitLib.debugLog("ClassDetailsFragment no trainerProfileThumbnailUrl uri ${it}")
                // Thumbnail URLs naming a brand mark or the badge image get the bundled white icon
                // instead of a Glide load; the badge test ignores case, the brandmark test does
                // not.
                if (it.contains("brandmark") || it.lowercase().contains("sumhiit_badge_black")) {
                    binding.trainerProfileImage.setImageDrawable(ActivityCompat.getDrawable(actContext, R.drawable.basecamp_icon_white))
                } else {
                    Glide.with(actContext).load(it).into(binding.trainerProfileImage)
                }
            }
        }
        binding.txtClassDescription.text = mClass.classDescription
        binding.txtInstructorTitle.text = "Instructor"
        binding.txtInstructorName.text = mClass.trainerName

        // The title text is built here but not displayed.
        classDetailGym?.let {
            val gymName = it.name
            if (gymName != null) {
                var titleText = StringBuilder()
                titleText.append(locationName)
                titleText.append(gymName)
                val className = mClass.className
                if (className != null) {
                    titleText.append(actContext.getString(R.string.GeneralBigDot))
                    titleText.append(className)
                }
            }
        }

        classDetailGym?.let {
            // The three address lines are filled only when formattedAddress has at least three
            // entries; with two, all three views keep their layout text, and any entries past the
            // third are ignored.
            if (it.formattedAddress.size >= 3) {
                binding.txtAddressLine1.text = it.formattedAddress[0]
                binding.txtAddressLine2.text = it.formattedAddress[1]
                binding.txtAddressLine3.text = it.formattedAddress[2]
            }
            binding.txtPhoneNumber.text = it.phoneNumber
            binding.txtEmail.text = it.email
        }
        binding.txtStudioTitle.text = "Studio"

        updateUI()

        binding.shareButton.setOnClickListener {
            createDynamicLink()
        }

        binding.btnBook.setOnClickListener {
            val now = DateTime()
            // Clicks before bookingWindowStart do nothing. Otherwise ClassBookingHelper runs on a
            // new thread, so its callback reaches handleBookingResponse off the UI thread.
            if (now > mClass.bookingWindowStart) {
                Thread {
                    val helper = ClassBookingHelper()
                    helper.bookingButtonClick(false, actContext, mClass) {
                        progress, updateUI -> handleBookingResponse(progress, updateUI)
                    }
                }.start()
            }
        }
    }

    private fun createDynamicLink() {
        motiFitLib.debugLog("createDynamicLink()")
        val firebaseUrl = IXTEDORPulse.context.getString(R.string.kIxtedorUrl)
        val railImagePath = "https://summit-app.example/class_link_banner.jpg"

        // The banner path is parsed to a Uri and passed to buildDynamicLink as the image for the
        // link.
        val url = Uri.parse(railImagePath)

        // Time and weekday are formatted separately, in the class's time zone, for the share text,
        // e.g. "6:30 AM" and "Monday".
        val timeFmt = SimpleDateFormat("h:mm a", IXTEDORPulse.mLocale)
        timeFmt.timeZone = TimeZone.getTimeZone(mClass.timeZoneName)
        val timeStr = timeFmt.format(mClass.startTime.toDate())
        val dayFmt = SimpleDateFormat("EEEE", IXTEDORPulse.mLocale)
        dayFmt.timeZone = TimeZone.getTimeZone(mClass.timeZoneName)
        val dayStr = dayFmt.format(mClass.startTime.toDate())

        // The link is built only when className is non-null; with a null name, tapping share does
        // nothing.
        mClass.className?.let { className ->
            mClass.classDescription.let { classDescription ->
                val pathId = "${mClass.classId}"
                // The link path is kIxtedorUrl + "/classes/" + classId; the share sheet opens only
                // from this completion, after the short link is returned.
                firebaseDynamicLinks.buildDynamicLink("${firebaseUrl}/classes/${pathId}", null, "Join in on this class: $className", classDescription.toString(), url) { shortURL, error ->
                    motiFitLib.debugLog("createDynamicLink() shortURL: ${shortURL}")

                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"

                    val subjectStr: String = getString(R.string.SocialGroupInviteBasecamp)
                    // A location name with a hyphen keeps only the part after its first hyphen:
                    // "North-Hill" gives "Hill", and "A-B-C" gives "B".
                    var locationName: String = mClass.locationName ?: ""
                    if (locationName.contains("-")) {
                        locationName = locationName.split("-")[1]
                    }
                    val shareStr: String =
                        "Join me for ${mClass.className} at Summit Studio ${locationName} at ${timeStr} on ${dayStr}\n${shortURL}"

                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareStr)
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subjectStr)
                    // Any exception from starting the chooser is only logged, and the share is
                    // dropped.
                    try {
                        ActivityCompat.startActivity(
                            actContext,
                            Intent.createChooser(
                                shareIntent,
                                getString(R.string.SocialShareLinkUsing)
                            ),
                            null
                        )
                    } catch (e: Exception) {
                        motiFitLib.debugLog("${tag}: Failed to share link", false)
                    }
                }
            }
        }
    }

    /**
     * Completion target for ClassBookingHelper.bookingButtonClick, called from the booking thread.
     * The work is posted to the UI thread, where the button is refreshed first when updateUI is
     * true, and then the card shows the message or is hidden when the message is null.
     */
    internal fun handleBookingResponse(showProgressString: String?, updateUI: Boolean) {
        actContext.runOnUiThread {
            motiFitLib.debugLog("ClassDetailsFragment handleBookingResponse($showProgressString)")
            if (updateUI) {
                this@ClassDetailsFragment.updateUI()
            }
            if (showProgressString != null) {
                showProgress(showProgressString)
            } else {
                showProgress(null)
            }
        }
    }

    /**
     * Rebuilds the button from mClass.status. The text color is reset and the spot layout hidden
     * first, so a checked-in look does not carry over when the status changes. Statuses outside
     * the five handled cases leave the button's text and background as they were.
     */
    internal fun updateUI() {
        motiFitLib.debugLog("ClassDetailsFragment updateUI()")

        binding.btnBook.setTextColor(ActivityCompat.getColor(actContext, R.color.kGuiColorText))
        binding.txtClassName.text = mClass.className
        binding.txtClassDuration.text = mClass.length

        binding.spotAssignmentLayout.visibility = View.GONE
        // The spot details are only logged here; they are shown only in the checkedIn branch
        // below.
        mClass.reservation?.let {
            val spotName = it.spotName
            val spotType = it.getSpotType()
            val spotNumber = it.getSpotNumber()
            val spotGroup = it.getSpotGroup()
            val myPartnersSpotName = it.getMyPartnersSpotName()
            motiFitLib.debugLog("ClassDetailsFragment spotName $spotName spotType $spotType spotNumber $spotNumber spotGroup $spotGroup myPartnersSpotName $myPartnersSpotName")
        }
        when (mClass.status) {
            MarianaTekClassStatus.open -> {
                // With spotsRemaining at 0 or below the button offers the waitlist, and with 1 or
                // more it offers booking; both use the primary style.
                if (mClass.spotsRemaining <= 0) {
                    binding.btnBook.text = actContext.getString(R.string.GymScheduleWaitlist)
                } else {
                    binding.btnBook.text = actContext.getString(R.string.GymScheduleBook)
                }
                binding.btnBook.background = ActivityCompat.getDrawable(actContext, R.drawable.rounded_primary_button)
            }

            MarianaTekClassStatus.booked -> {
                val now = DateTime()
                // A missing window start defaults to a DateTime made after now, so now >
                // checkInStart is false and the button shows the booked label in disabled style.
                val checkInStart = mClass.checkInWindowStart ?: DateTime()
                val checkInEnd = mClass.checkInWindowEnd ?: DateTime()
                // Check-in is offered only strictly inside the window; at either boundary the
                // booked label is shown.
                if (now > checkInStart && now < checkInEnd) {
                    binding.btnBook.text = actContext.getString(R.string.GymScheduleCheckInTitle)
                    binding.btnBook.background = ActivityCompat.getDrawable(actContext, R.drawable.rounded_primary_button)
                } else {
                    binding.btnBook.text = actContext.getString(R.string.GymScheduleBooked)
                    binding.btnBook.background = ActivityCompat.getDrawable(actContext, R.drawable.rounded_disabled_button)
                }
            }

            MarianaTekClassStatus.full -> {
                binding.btnBook.background = ActivityCompat.getDrawable(actContext,R.drawable.rounded_disabled_button)
                binding.btnBook.text = actContext.getString(R.string.GymScheduleFull)
            }

            MarianaTekClassStatus.waitlisted -> {
                binding.btnBook.text = actContext.getString(R.string.GymScheduleWaitListed)
                binding.btnBook.background = ActivityCompat.getDrawable(actContext,R.drawable.rounded_disabled_button)
            }

            MarianaTekClassStatus.checkedIn -> {

                // The spot card is shown only when the reservation has a spotName, although the
                // value fields below are filled either way.
                if (mClass.reservation?.spotName != null) {
                    binding.spotAssignmentLayout.visibility = View.VISIBLE
                }

                binding.btnBook.text =
                    actContext.getString(R.string.GymScheduleCheckedInUpperCase)
                binding.btnBook.setTextColor(ActivityCompat.getColor(actContext, R.color.kGuiColorTextLight))
                binding.btnBook.setBackgroundColor(ActivityCompat.getColor(actContext,R.color.kGuiColorTransparent))
                // The partner line is set only when partnerFirstName is present; otherwise the
                // view keeps its earlier text.
                mClass.reservation?.partnerFirstName?.let {
                    binding.txtPartnerName.text = "You are sharing a bike with $it"
                }
                binding.txtSpotNumberValue.text =mClass.reservation?.getSpotNumber().toString()
                binding.txtSpotTeamValue.text =mClass.reservation?.getSpotGroup()
                binding.txtSpotTypeValue.text =mClass.reservation?.getSpotType()?.value()
                // The card color follows the spot type: bike gives blue, floor gives pink, and any
                // other type keeps the current background.
                mClass.reservation?.getSpotType()?.let {
                    when (it) {
                        MarianaTekReservation.SpotType.bike -> {
                            binding.spotTypeCard.background =
                                ActivityCompat.getDrawable(
                                    actContext,
                                    R.drawable.rounded_spot_cell_blue
                                )
                        }
                        MarianaTekReservation.SpotType.floor -> {
                            binding.spotTypeCard.background =
                                ActivityCompat.getDrawable(
                                    actContext,
                                    R.drawable.rounded_spot_cell_pink
                                )
                        }
                        else ->{
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    // Receives class info broadcasts
    private val classesUpdatedReceiver = object : SafeBroadcastReceiver() {
        // Registered in each onResume with makeClassInfoFilter and removed only in onDestroy, so
        // broadcasts also arrive while the fragment is paused.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "CLASS_INFO_UPDATED" -> {
                    motiFitLib.debugLog("CLASS_INFO_UPDATED ClassDetailsFragment updateUI()")
                    updateUI()
                }
                "CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT" -> {
                    motiFitLib.debugLog("AgreementTest CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT")
                    // Resumes a booking held back for an agreement. AgreementSingleton carries the
                    // class and the membership, and both are cleared on every path, after the
                    // booking completes or at once when either is missing, so a pending booking is
                    // used at most once.
                    val classToBook = AgreementSingleton.continueBookingClassAfter
                    val membership = AgreementSingleton.marianaTekMembership
                    if (classToBook != null && membership != null) {
                        showProgress("Booking Class")
                        // The stored membership is turned into payment options for bookClass.
                        val paymentOptions = MarianaTekClassPaymentOption.objectFactory(membership)
                        motiFitLib.debugLog("AgreementTest bookClass START")
                        val helper = ClassBookingHelper()
                        helper.bookClass(
                            false,
                            actContext,
                            classToBook,
                            paymentOptions
                        ) { status, ok, bookedMarianaTekClass ->
                            motiFitLib.debugLog(
                                "AgreementTest bookClass Completion $status, $ok, $bookedMarianaTekClass"
                            )
                            // The returned status stays on the progress card, and the button is
                            // rebuilt only when the booking succeeded.
                            showProgress(status)
                            AgreementSingleton.marianaTekMembership = null
                            AgreementSingleton.continueBookingClassAfter = null
                            if (ok) {
                                updateUI()
                            }
                        }
                    } else {
                        AgreementSingleton.marianaTekMembership = null
                        AgreementSingleton.continueBookingClassAfter = null
                    }
                }
            }
        }
    }

    /**
     * Posts to the UI thread, so booking callbacks on other threads can call it. A null message
     * hides the card with INVISIBLE, which keeps its layout space.
     */
    fun showProgress(msg: String?) {
        motiFitLib.debugLog("ClassDetailsFragment showProgress($msg)")
        actContext.runOnUiThread {
            if (msg != null) {
                binding.prgCard.visibility = View.VISIBLE
                binding.txtPrgStatus.text = msg
            } else {
                binding.prgCard.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Called once the MapView from onCreateView has its map. The marker is added and the camera
     * moved to zoom 16 only when the gym has both latitude and longitude.
     */
    override fun onMapReady(googleMap:GoogleMap) {
        locationHelper = LocationHelper(googleMap)
        MapsInitializer.initialize(actContext)

        locationHelper.setMapOptions(actContext)

        classDetailGym?.let {
            val lat = it.latitude
            val lon = it.longitude
            if (lat != null && lon != null) {
                val latLng = LatLng(lat, lon)
                val markerOptions = MarkerOptions().position(latLng)
                // The marker title comes from MarianaTekServer.selectedGym, not from
                // classDetailGym, with fixed text when that gym or its name is null.
                val title  = MarianaTekServer.selectedGym?.name?:"Summit Club"
                googleMap.addMarker(markerOptions.title(title))
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16f))
            }
        }
    }

    /**
     * Destroys the map and unregisters the receiver that onResume registers.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMapView?.onDestroy()
        classesUpdatedReceiver.unregister(actContext)
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }
    /**
     * Forwards resume to the MapView, which onCreateView has already resumed once, and registers
     * the receiver again on each resume.
     */
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        classesUpdatedReceiver.register(actContext, makeClassInfoFilter())
    }
}
