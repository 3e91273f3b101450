package com.ixtedor.drabelor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.getLocalizedLongDateString
import drabelor.toLocalDate


/**
 * A RecyclerView adapter for displaying a member's Basecamp memberships and credits.
 * Handles header, loading, no-results, membership and credit cells.
 *
 * @property membershipCells The list of cells, which may be instances of `SectionHeaderCell`,
 *   `LoadingCell`, `NoResultsFoundCell`, `ValidMembershipCell` or `ValidCreditCell`.
 */

class BasecampMembershipDetailsAdapter(
    private var membershipCells: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "BasecampMembershipDetailsAdapter"

    /**
     * View type ids. getItemViewType returns one of these (or -1), onCreateViewHolder picks the
     * layout from it, and onBindViewHolder casts the holder by it, so each value must stay unique
     * and the three methods must agree.
     */
    private var HEADER = 0
    private val LOADING = 1
    private val NORESULTS = 2
    private val MEMBERSHIP = 3
    private val CREDITS = 4

    /**
     * Captured from the parent in onCreateViewHolder. Binding reads it for getString, which works
     * because RecyclerView always creates a holder before binding it.
     */
    private lateinit var actContext: Context


    /**
     * Binds data to a ViewHolder based on the cell type at the given position.
     *
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the cell in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // itemViewType is the value getItemViewType gave when this holder was created, so each
        // cast matches the holder class built for that type. A -1 holder matches no branch and is
        // left unbound.
        if (holder.itemViewType == HEADER) {
            val vh = holder as CustomTitleView
            configureHeaderCell(vh, position)
        } else if (holder.itemViewType == LOADING) {
            val vh = holder as MainLoadingView
            configureLoadingCell(vh, position)
        } else if (holder.itemViewType == NORESULTS) {
            val vh = holder as MainNoResultsView
            configureNoResultsFoundCell(vh, position)
        } else if (holder.itemViewType == MEMBERSHIP) {
            val vh = holder as BasecampMembershipView
            configureValidMembershipCell(vh, position)
        } else if (holder.itemViewType == CREDITS) {
            val vh = holder as BasecampCreditsView
            configureValidCreditsCell(vh, position)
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
        // Overwritten on every holder creation, so it always holds the context of the most recent
        // parent.
        actContext = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val vh: RecyclerView.ViewHolder
        var v: View

        if (viewType == HEADER) {
            //-- Inflate Custom Header Layout --//
            v = inflater.inflate(R.layout.cell_custom_header, parent, false)
            vh = CustomTitleView(v)
        } else if (viewType == LOADING) {
            //-- Inflate Loading Layout --//
            v = inflater.inflate(R.layout.cell_main_loading, parent, false)
            vh = MainLoadingView(v)
        } else if (viewType == NORESULTS) {
            //-- Inflate No Results Layout --//
            v = inflater.inflate(R.layout.cell_main_no_results, parent, false)
            vh = MainNoResultsView(v)
        } else if (viewType == MEMBERSHIP) {
            //-- Inflate BasecampMembership Layout --//
            v = inflater.inflate(R.layout.cell_basecamp_membership, parent, false)
            vh = BasecampMembershipView(v)
        } else if (viewType == CREDITS) {
            //-- Inflate BasecampCredits Layout --//
            v = inflater.inflate(R.layout.cell_basecamp_credits, parent, false)
            vh = BasecampCreditsView(v)
        } else {
            //-- Inflate Custom Header Layout --//
            v = inflater.inflate(R.layout.cell_custom_header, parent, false)
            // Unknown types (-1) still get a view, the header layout, so creation never fails.
            // Binding skips them, so they show the layout's default text.
            vh = CustomTitleView(v)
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
        // The first matching `is` check wins. Any object that is not one of the five cell classes
        // maps to -1.
        return when {
            membershipCells[position] is SectionHeaderCell -> {
                HEADER
            }

            membershipCells[position] is LoadingCell -> {
                LOADING
            }

            membershipCells[position] is NoResultsFoundCell -> {
                NORESULTS
            }

            membershipCells[position] is ValidMembershipCell -> {
                MEMBERSHIP
            }

            membershipCells[position] is ValidCreditCell -> {
                CREDITS
            }

            else -> -1
        }
    }


    /**
     * Returns the number of cells in the `membershipCells` list.
     *
     * @return The number of cells in the list.
     */
    override fun getItemCount(): Int {
        return membershipCells.size
    }

    /**
     * Fills a credit cell. Usage is remaining over total, so 3 of 10 credits left shows "3/10".
     * Guest allowance is the localized Yes/No string, and the expiry date is formatted with
     * IXTEDORPulse.mLocale.
     */
    private fun configureValidCreditsCell(creditsView: BasecampCreditsView, position: Int) {
        motiFitLib.debugLog("configureValidCreditsCell")

        // Get Objects //
        val thisCell = membershipCells[position] as ValidCreditCell

        // Set Default View State //
        creditsView.txtTitle.text = thisCell.credit.name
        creditsView.txtYourUsage.text =
            "${thisCell.credit.creditsRemaining}/${thisCell.credit.creditsTotal}"
        creditsView.txtGuestAllowance.text =
            actContext.getString(
                if (thisCell.credit.isAllowedGuest) {
                    R.string.GeneralYes
                } else {
                    R.string.GeneralNo
                }
            )
        creditsView.txtExpirationDate.text =
            thisCell.credit.expiresOn.toLocalDate().getLocalizedLongDateString(
                IXTEDORPulse.mLocale
            )

    }

    /**
     * Fills a membership cell. Guest allowance rows are always hidden here. Next payment needs
     * both an amount and a charge date.
     */
    private fun configureValidMembershipCell(
        membershipView: BasecampMembershipView,
        position: Int
    ) {
        motiFitLib.debugLog("configureValidMembershipCell")

        // Get Objects //
        val thisCell = membershipCells[position] as ValidMembershipCell

        // Set Default View State //
        membershipView.txtTitle.text = thisCell.membership.name

        // A null usage limit means unlimited use. Otherwise a limit of 8 with 2 uses left shows "(
        // 2 / 8 )".
        if (thisCell.membership.customerUsageLimit != null) {
            val total = thisCell.membership.customerUsageLimit!!.toInt()
            val remaining = thisCell.membership.remainingUsageCount

            membershipView.txtYourUsage.text = "( $remaining / $total )"
        } else {
            membershipView.txtYourUsage.text =
                IXTEDORPulse.context.getString(R.string.GymScheduleUnlimited)
        }

        // Null when there is no next charge date, because the safe calls stop the chain before
        // formatting.
        val nextChargeDate = thisCell.membership.nextChargeDate?.toLocalDate()?.getLocalizedLongDateString(IXTEDORPulse.mLocale)

        val nextPaymentAmount = thisCell.membership.nextPaymentAmount

        // Hidden on every bind, so this cell type never shows the guest allowance row.
        membershipView.txtGuestAllowance.visibility = View.GONE
        membershipView.txtGuestAllowanceTitle.visibility = View.GONE

        // The formatted string needs both values. If either the amount or the date is missing, the
        // literal "None" is shown instead.
        if (nextPaymentAmount != null && nextChargeDate != null) {
            membershipView.txtNextPaymentValue.text =
                actContext.getString(
                    R.string.GymSchedulePaymentOn,
                    nextPaymentAmount,
                    nextChargeDate
                )
        } else {
            membershipView.txtNextPaymentValue.text = "None"
        }

    }

    /**
     * Configures a NoResultsFoundCell view with the appropriate data.
     *
     * @param noResultsFoundView The MainNoResultsView instance to configure.
     * @param position The position of the cell in the list.
     */
    private fun configureNoResultsFoundCell(noResultsFoundView: MainNoResultsView, position: Int) {
        motiFitLib.debugLog("configureNoResultsFoundCell")

        // Get Objects //
        val thisCell = membershipCells[position] as NoResultsFoundCell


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
        motiFitLib.debugLog("configureLoadingCell")

        // Get Objects //
        val thisCell = membershipCells[position] as LoadingCell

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
        motiFitLib.debugLog("configureHeaderCell")

        // Get Objects //
        val thisCell = membershipCells[position] as SectionHeaderCell

        // Set Default View State //
        titleView.txtTitle.text = thisCell.title
    }

}
