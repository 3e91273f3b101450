package com.ixtedor.drabelor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import java.text.SimpleDateFormat
import java.util.TimeZone


/**
 * A RecyclerView adapter for displaying a member's Basecamp class reservations.
 * Handles header, loading, no-results and reservation cells.
 *
 * @property reservationCells The list of cells, which may be instances of `SectionHeaderCell`,
 *   `LoadingCell`, `NoResultsFoundCell` or `ReservationCell`.
 */


class BasecampReservationsAdapter(
    private var reservationCells: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder. They must
     * stay unique and agree across all three.
     */
    private var HEADER = 0
    private val LOADING = 1
    private val NORESULTS = 2
    private val RESERVATION = 3

    private lateinit var actContext: Context


    /**
     * Binds data to a ViewHolder based on the cell type at the given position.
     *
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the cell in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType

        // The holder type was fixed at creation from getItemViewType, so each cast matches. A -1
        // holder falls into the empty branch and is not bound.
        when (viewType) {
            HEADER -> {
                val vh = holder as CustomTitleView
                configureHeaderCell(vh, position)
            }
            LOADING -> {
                val vh = holder as MainLoadingView
                configureLoadingCell(vh, position)
            }
            NORESULTS -> {
                val vh = holder as MainNoResultsView
                configureNoResultsFoundCell(vh, position)
            }
            RESERVATION -> {
                val vh = holder as BasecampReservationsView
                configureReservationCell(vh, position)
            }

            else -> {}
        }


    }

    /**
     * Inflates the appropriate layout for the provided view type and returns a corresponding ViewHolder.
     *
     * @param parent The parent ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder instance with the appropriate layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        actContext = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val vh: RecyclerView.ViewHolder
        val v: View

        when (viewType) {
            HEADER -> {
                //-- Inflate Custom Header Layout --//
                v = inflater.inflate(R.layout.cell_custom_header, parent, false)
                vh = CustomTitleView(v)
            }
            LOADING -> {
                //-- Inflate Loading Layout --//
                v = inflater.inflate(R.layout.cell_main_loading, parent, false)
                vh = MainLoadingView(v)
            }
            NORESULTS -> {
                //-- Inflate No Results Layout --//
                v = inflater.inflate(R.layout.cell_main_no_results, parent, false)
                vh = MainNoResultsView(v)
            }
            RESERVATION -> {
                //-- Inflate Reservation Layout --//
                v = inflater.inflate(R.layout.cell_basecamp_reservation, parent, false)
                vh = BasecampReservationsView(v)
            }

            else -> {
                //-- Inflate Custom Header Layout --//
                v = inflater.inflate(R.layout.cell_custom_header, parent, false)
                // Unknown types (-1) get the header layout so creation never fails. Binding leaves
                // them untouched.
                vh = CustomTitleView(v)
            }
        }
        return vh
    }

    /**
     * Returns the view type for the specified cell position.
     *
     * @param position The position of the cell in the list.
     * @return The view type for the specified cell position.
     */
    override fun getItemViewType(position: Int): Int {
        // The first matching `is` check wins. Any other object maps to -1.
        return when {
            reservationCells[position] is SectionHeaderCell -> {
                HEADER
            }

            reservationCells[position] is LoadingCell -> {
                LOADING
            }

            reservationCells[position] is NoResultsFoundCell -> {
                NORESULTS
            }

            reservationCells[position] is ReservationCell -> {
                RESERVATION
            }

            else -> -1
        }
    }


    /**
     * The cell's fields are filled only when the reservation carries a class.
     */
    private fun configureReservationCell(reservationView: BasecampReservationsView, position: Int) {

        // Get Objects //
        val reservation = (reservationCells[position] as ReservationCell).reservation
        val marianaTekClass = reservation.marianaTekClass


        if (marianaTekClass != null) {
            // Set Default View State
            reservationView.txtDuration.text = marianaTekClass.length
            reservationView.txtClassTitle.text = marianaTekClass.className

            // A new formatter on every bind means no SimpleDateFormat instance is shared. Its zone
            // is the class's own time zone, so the start time reads the same wherever the device
            // is. An unrecognised zone name makes TimeZone.getTimeZone return GMT.
            val fmtTime = SimpleDateFormat("h:mm a", IXTEDORPulse.mLocale).apply {
                timeZone = TimeZone.getTimeZone(marianaTekClass.timeZoneName)
            }
            // Example: a class starting at nine in the morning in its zone shows "9:00 AM". The
            // AM/PM marker follows IXTEDORPulse.mLocale.
            reservationView.txtClassTime.text = fmtTime.format(marianaTekClass.startTime.toDate())

            // Same zone as the time, so date and time always describe the same moment. The pattern
            // gives an abbreviated month, the day without padding, and a four-digit year.
            val fmtDate = SimpleDateFormat("MMM d, yyyy", IXTEDORPulse.mLocale).apply {
                timeZone = TimeZone.getTimeZone(marianaTekClass.timeZoneName)
            }
            reservationView.txtClassDate.text = fmtDate.format(marianaTekClass.startTime.toDate())
            reservationView.txtClassInstructor.text = "With ${marianaTekClass.trainerName}"
            reservationView.txtClassLocation.text = marianaTekClass.classRoomName
            // The text comes from the status's value() call.
            reservationView.txtClassStatus.text = reservation.reservationStatus.value()


        } else {
            reservationView.txtDuration.text = ""
            reservationView.txtClassTitle.text = ""
            reservationView.txtClassTime.text = ""
            reservationView.txtClassDate.text = ""
            reservationView.txtClassInstructor.text = ""
            reservationView.txtClassLocation.text = ""
            reservationView.txtClassStatus.text = ""
        }
    }


    /**
     * Returns the number of cells in the `reservationCells` list.
     *
     * @return The number of cells in the list.
     */
    override fun getItemCount(): Int {
        return reservationCells.size
    }

    /**
     * Configures a NoResultsFoundCell view with the appropriate data.
     *
     * @param noResultsFoundView The MainNoResultsView instance to configure.
     * @param position The position of the cell in the list.
     */
    private fun configureNoResultsFoundCell(noResultsFoundView: MainNoResultsView, position: Int) {

        // Get Objects //
        val thisCell = reservationCells[position] as NoResultsFoundCell


        // Set Default View State //
        noResultsFoundView.txtTitle.text = thisCell.message
    }


    /**
     * Configures a LoadingCell view with the appropriate data.
     *
     * @param loadingView The MainLoadingView instance to configure.
     * @param position The position of the cell in the list.
     */
    private fun configureLoadingCell(loadingView: MainLoadingView, position: Int) {

        // Get Objects //
        val thisCell = reservationCells[position] as LoadingCell

        // Set Default View State //
        loadingView.txtTitle.text = thisCell.message
    }

    /**
     * Configures a SectionHeaderCell view with the appropriate data.
     *
     * @param titleView The CustomTitleView instance to configure.
     * @param position The position of the cell in the list.
     */
    private fun configureHeaderCell(titleView: CustomTitleView, position: Int) {

        // Get Objects //
        val thisCell = reservationCells[position] as SectionHeaderCell

        // Set Default View State //
        titleView.txtTitle.text = thisCell.title
    }

}
