/*
 * Runs a subscription purchase screen. It reads launch extras, shows or hides plan tiles based on
 * the app type and the user's membership, fetches RevenueCat offerings to fill in prices, and buys
 * the plan that is currently selected. Tapping a plan tile only sets selectedSubscription and
 * restyles the tiles. Get Started then calls the monthly, quarterly or yearly purchase method,
 * which needs the matching StoreProduct that setUpOfferingProducts stores first. A membership
 * broadcast, registered in onResume, and a successful restore both re-run setUIForMembership. Back
 * and the toolbar item both go through closeClicked, which acts only once that item's title is the
 * close string.
 */
package com.ixtedor.drabelor.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.OnboardingProgressCalculator
import com.ixtedor.drabelor.broadcastCenter.makeMembershipFilter
import com.ixtedor.drabelor.databinding.ActivityMembershipBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.kAppName
import com.ixtedor.drabelor.viewModels.TaskModelType
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseProductWith

import drabelor.SafeBroadcastReceiver
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.SubscriptionPeriod

import org.joda.time.Days
import org.joda.time.LocalDateTime

/**
 * Plan tiles, the Get Started button and the text links all share this activity as their click
 * listener, so onClick must route every id itself.
 */
class BillingActivity : IxtedorBaseActivity(), View.OnClickListener {

  private val tag = "BillingActivity"
  /**
   * Set to Running when the skip countdown starts and to Stopped when it finishes.
   */
  private var timerState = TimerState.Stopped
  /**
   * Value that secondsRemaining is reset to when the countdown finishes; it stays 0 here.
   */
  private var timerLengthSeconds: Long = 0
  /**
   * Countdown length in seconds: 20 gives a 20000 ms CountDownTimer, and onTick lowers it as the
   * timer runs.
   */
  private var secondsRemaining: Long = 20
  private var timer: CountDownTimer? = null
  /**
   * Set to true when the user taps restore.
   */
  private var membershipClicked = false

  /**
   * Defaults to yearly, so pressing Get Started without tapping a tile buys the yearly product.
   */
  private var selectedSubscription = SubscriptionPeriod.yearly
  /**
   * The three products stay null until setUpOfferingProducts finds the matching package, and each
   * purchase method shows an alert while its product is null.
   */
  private var quarterlyProduct: StoreProduct? = null
  private var yearlyProduct: StoreProduct? = null
  private var monthlyProduct: StoreProduct? = null
  private var mTopToolbar: Toolbar? = null
  private var myMenu: Menu? = null
  /**
   * Name of the launching screen, taken from the PREVIOUS_ACTIVITY extra; it picks the countdown
   * in updateMenu and the route in closeClicked.
   */
  private var previousActivity: String? = null
  var position: Int? = null
  private var activityName: String? = null
  var activityType: String? = null
  var workoutType : FirestoreWorkoutType? = null


  /**
   * Refreshes the membership layout whenever a membership broadcast arrives, for example after a
   * purchase updates the stored membership.
   */
  private val membershipReceiver = object : SafeBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      setUIForMembership()
    }
  }

  enum class TimerState {
    Stopped, Paused, Running
  }


  /**
   * Holds the view binding, which is null until onCreate inflates the layout.
   */
  private var _binding: ActivityMembershipBinding? = null
  /**
   * checkNotNull throws IllegalStateException if a view is reached before onCreate inflates the
   * binding.
   */
  private val binding get() = checkNotNull(_binding)

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)

    // in case we're here from an onboarding (either new or existing user) but have already gotten a membership
    if ( this.intent.getBooleanExtra("isFromOnboarding", false) && userSettings.membership.hasFullAccess && userSettings.membership.type != MembershipType.trial) {
      startActivity(Intent(this, MainNavigationActivity::class.java))
      // finish() does not return from onCreate, so the layout setup below still runs before the
      // activity closes.
      finish()
    }

    motiFitLib.debugLog("IxtedorBaseActivity: Billing")
    // Must run before setUIForMembership and the listener setup, because the binding getter throws
    // while _binding is null.
    _binding = ActivityMembershipBinding.inflate(layoutInflater)
    val views = binding.root
    setContentView(views)

    mTopToolbar = findViewById(R.id.membershipToolbar)

    // Makes the toolbar the action bar, so onCreateOptionsMenu places the skip/close item there.
    setSupportActionBar(mTopToolbar)

    // hide/show or change text for items as necessary based on membership
    setUIForMembership()

    previousActivity = intent.getStringExtra("PREVIOUS_ACTIVITY")

    // Onboarding arrivals log an extra event on top of the general Billing open event below.
    if (previousActivity == "OnboardingDetailsActivity") motiFitLib.analyticsEvent(tag, "NewOnboarding", "OnCreate", "Billing", 1)

    motiFitLib.analyticsEvent(tag, "Billing", "OnCreate", "Billing", 1)

    // Defaults to 0 when the launcher passed no POSITION extra.
    position = intent.getIntExtra("POSITION", 0)
    activityName = intent.getStringExtra("ACTIVITY_NAME")
    activityType = intent.getStringExtra("ACTIVITY_TYPE")
    val currentWorkoutKey: String? = intent.getStringExtra("WORKOUT_TYPE")
    // Built even when the WORKOUT_TYPE extra is missing; closeClicked forwards its key to
    // ActiveWorkoutActivity.
    workoutType = FirestoreWorkoutType(key = currentWorkoutKey )

    // basecamp just has the one subscription option
    if (motiFitLib.applicationType === ApplicationNameType.basecamp)
    {
      // Hides all three plan tiles, so Get Started is the only purchase control left.
      binding.btnYearly.visibility = View.GONE
      binding.btnQuarterly.visibility = View.GONE
      binding.btnMonthly.visibility = View.GONE

      // Anchors Get Started below the hidden monthly tile and relabels it as a free-trial start.
      val params = binding.btnGetStarted.layoutParams as ConstraintLayout.LayoutParams
      params.topToBottom = binding.btnMonthly.id
      binding.btnGetStarted.layoutParams = params
      binding.btnGetStarted.requestLayout()
      binding.btnGetStarted.text = getString(R.string.MembershipStart30DayFreeTrial)
      binding.txtBestValue.visibility = View.GONE

      // default to monthly option for basecamp
      onClick(binding.btnMonthly)
    }

    // onClick is called directly above before these listeners exist, which works because the call
    // does not rely on a listener being set.
    binding.btnMonthly.setOnClickListener(this)
    binding.btnYearly.setOnClickListener(this)
    binding.btnQuarterly.setOnClickListener(this)
    binding.btnGetStarted.setOnClickListener(this)
    binding.txtTermsOfService.setOnClickListener(this)
    binding.txtPrivacyPolicy.setOnClickListener(this)
    binding.txtSubscriptionBenefits.setOnClickListener(this)
    binding.txtRestore.setOnClickListener(this)
    binding.txtSeeOtherOptions.setOnClickListener(this)

    // Assigning the flag replaces the view's other paint flags rather than adding to them.
    binding.txtTermsOfService.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    binding.txtPrivacyPolicy.paintFlags = Paint.UNDERLINE_TEXT_FLAG

    // Save labels show fixed percentages, 50 for yearly and 33 for quarterly, formatted for the
    // app locale.
    binding.txtYearlySave.text = getString(R.string.MembershipSavePercent, getLocalizedString(50, IXTEDORPulse.mLocale))
    binding.txtQuarterlySave.text = getString(R.string.MembershipSavePercent, getLocalizedString(33, IXTEDORPulse.mLocale))
    binding.txtStatus.text = getString(R.string.MembershipThanksForBeingValuable, getString(R.string.kAppName), getString(R.string.WatchProUppercase))

    // Offerings load asynchronously, so the price texts and products are filled in after onCreate
    // returns.
    getPrices()

    motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "BILLING", 1)

  }

  override fun onResume() {
    super.onResume()
    // Registered on every resume; the matching unregister is in onDestroy.
    membershipReceiver.register(this, makeMembershipFilter())
  }

  override fun onDestroy() {
    membershipReceiver.unregister(this)
    super.onDestroy()
  }

  @SuppressLint("UnsafeOptInUsageError")
  override fun onBackPressed() {
    // Back leaves only through closeClicked, so while the item shows the countdown text, or before
    // the menu exists, pressing back does nothing.
    closeClicked()
  }

  @SuppressLint("UnsafeOptInUsageError")
  override fun onClick(v: View) {
    // Plan tiles only record a choice; the purchase starts only from btnGetStarted.
    when (v.id) {
      R.id.btnMonthly -> subscriptionOptionClicked(SubscriptionPeriod.monthly)
      R.id.btnYearly -> subscriptionOptionClicked(SubscriptionPeriod.yearly)
      R.id.btnQuarterly -> subscriptionOptionClicked(SubscriptionPeriod.quarterly)
      R.id.btnGetStarted -> getStartedClicked()
      R.id.txtPrivacyPolicy -> {
        // The links open through the application context held by IXTEDORPulse, not through this
        // activity.
        val context = IXTEDORPulse.context
        val url = IXTEDORPulse.context.getString(R.string.kPrivacyPolicyUrl)
        motiFitLib.openWebsiteInBrowser(context, url)
      }
      R.id.txtTermsOfService -> {
        val context = IXTEDORPulse.context
        val url = IXTEDORPulse.context.getString(R.string.kTermsAndConditionsUrl)
        motiFitLib.openWebsiteInBrowser(context, url)
      }
      R.id.txtSubscriptionBenefits -> {
        val intent = Intent(IXTEDORPulse.context, FeaturesActivity::class.java)
        // SINGLE_TOP keeps a FeaturesActivity already on top from being stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Forwards the launching screen name so FeaturesActivity receives the same
        // PREVIOUS_ACTIVITY value.
        previousActivity?.let { intent.putExtra("PREVIOUS_ACTIVITY", it) }
        startActivity(intent)
      }
      R.id.txtRestore -> {
        membershipClicked = true
        restorePurchases()
      }
      R.id.txtSeeOtherOptions -> showOptions()
    }
  }

  /**
   * Reveals the monthly and quarterly tiles and the yearly save label, hides the link itself, and
   * relabels the best-value tag and the Get Started button; the yearly tile's visibility is left
   * unchanged.
   */
  private fun showOptions() {
    binding.btnMonthly.visibility = View.VISIBLE
    binding.btnQuarterly.visibility = View.VISIBLE
    binding.txtSeeOtherOptions.visibility = View.GONE
    binding.txtYearlySave.visibility = View.VISIBLE
    binding.txtBestValue.text = getString(R.string.MembershipBestValueUppercase)
    binding.btnGetStarted.text = getString(R.string.MembershipGetStartedUppercase)
  }

  private fun getPrices() {
    // Offerings are fetched only for ixtedorPulse. For every other app the three product fields stay
    // null, and any purchase attempt shows the "details not available" alert.
    if(motiFitLib.applicationType === ApplicationNameType.ixtedorPulse)
      // The error callback is empty, so a failed fetch leaves the price texts unchanged and all
      // three products null.
      Purchases.sharedInstance.getOfferingsWith({ }, { offerings ->
        setUpOfferingProducts(offerings)
      })
  }

  /**
   * Each package is read on its own, so an offering that lacks one of them leaves only that
   * product null.
   */
  private fun setUpOfferingProducts(offerings: Offerings) {
    // get monthly/year/3month skus from revenue cat
    offerings.current?.monthly?.product?.let {
      monthlyProduct = it
      val currencyCode = it.price.currencyCode
      // Price text joins the formatted price and the currency code; for example "$9.99" and "USD"
      // give "$9.99 USD".
      binding.txtMonthlyPrice.text = "${it.price.formatted} $currencyCode"
    }

    offerings.current?.threeMonth?.product?.let {
      quarterlyProduct = it
      val currencyCode = it.price.currencyCode
      binding.txtQuarterlyPrice.text = "${it.price.formatted} $currencyCode"
    }

    offerings.current?.annual?.product?.let {
      yearlyProduct = it
      val currencyCode = it.price.currencyCode
      binding.txtYearlyPrice.text = "${it.price.formatted} $currencyCode"
    }
  }

  /**
   * Opens the main navigation screen and closes this one.
   */
  private fun returnToPrevious() {
    val intent = Intent(IXTEDORPulse.context, MainNavigationActivity::class.java)
    startActivity(intent,null)
    finish()
  }

  private fun restorePurchases() {
    // The loading overlay covers the screen until the restore callback hides it.
    binding.loadingLayout.visibility = View.VISIBLE
    userSettings.membership.restorePurchases { success, error ->
      runOnUiThread {
        binding.loadingLayout.visibility = View.GONE
        // The error value is not read; any unsuccessful restore shows the same no-subscriptions
        // alert.
        if (!success) {
            showNoPurchasesFoundAlert()
        } else {
          setUIForMembership()
        }
      }
    }
  }

  private fun showNoPurchasesFoundAlert() {
      val message = getString(R.string.MembershipCannotFindAnySubscriptionsGooglePlay)
      motiFitLib.showAlertWithTitle(kAppName, message, this)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_membership, menu)
    // Stores the menu so the timer methods and closeClicked can look up the skip item later.
    myMenu = menu
    updateMenu()

    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The skip/close toolbar item shares closeClicked with the back button.
    if (item.itemId == R.id.txtSkip) {
      closeClicked()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  @SuppressLint("SetTextI18n")
  private fun updateMenu() {
    val close: MenuItem? = myMenu?.findItem(R.id.txtSkip)
    // From the workout list, the item counts down for 20 seconds before closing is allowed; from
    // anywhere else it shows the close string at once.
    if (previousActivity == "WorkoutListActivity") {
      startTimer()
    } else {
      if (close != null) {
        close.title = getString(R.string.General_x)
      }
    }
  }

  /**
   * Chooses which purchase controls to show from the app type and the stored membership type.
   */
  private fun setUIForMembership() {

    when (motiFitLib.applicationType) {
      // sumhiit and basecamp leave the layout untouched here.
      ApplicationNameType.sumhiit -> {
      }
      ApplicationNameType.basecamp -> {
      }
      else -> {
        // tell them that they already have a membership and how much time is remaining on their membership
        if (userSettings.membership.hasFullAccess) {
          // Expiry read once up front and used only in the free-membership branch.
          val expiration = userSettings.membership.proExpiresOn
          when (userSettings.membership.type) {
            // Lifetime members get a thank-you view: every purchase, restore and options control
            // is hidden, and the method returns early.
            MembershipType.proLifetime -> {
              binding.txtStatus.text = getString(R.string.MembershipThanksForBeingValuable, getString(R.string.kAppName), getString(R.string.WatchProUppercase))
              binding.txtStatus.visibility = View.VISIBLE
              binding.txtSubscriptionActive.visibility = View.VISIBLE
              binding.txtBestValue.visibility = View.GONE
              binding.btnMonthly.visibility = View.GONE
              binding.btnYearly.visibility = View.GONE
              binding.btnQuarterly.visibility = View.GONE
              binding.btnGetStarted.visibility = View.GONE
              binding.txtRestore.visibility = View.GONE
              binding.txtSeeOtherOptions.visibility = View.GONE
              binding.txtSubscriptionBenefits.visibility = View.GONE

              // Moves the terms text up to sit below the expiry text, since the tiles above it are
              // gone.
              val params = binding.txtSubscriptionTerms.layoutParams as ConstraintLayout.LayoutParams
              params.topToBottom = binding.txtSubscriptionExpires.id
              binding.txtSubscriptionBenefits.requestLayout()

              return
            }
            MembershipType.free -> {
              // A free membership type that still carries a subscription period is shown as an
              // active subscription with its expiry date, then the method returns; without a
              // period, execution drops to the Get Started setup below.
              userSettings.membership.proSubscriptionPeriod?.let {
                binding.txtStatus.text = getString(R.string.MembershipThanksForBeingValuable, getString(R.string.kAppName), getString(R.string.WatchProUppercase))
                binding.txtStatus.visibility = View.VISIBLE
                // If expiration is null, the safe call yields null and Kotlin's nullable
                // toString() turns it into the text "null".
                val expires = expiration?.toLocalDate().toString()
                val expiresOnString = getString(R.string.MembershipSubscriptionExpiresOn, expires)
                binding.txtSubscriptionExpires.text = expiresOnString
                binding.txtSubscriptionExpires.visibility = View.VISIBLE
                binding.txtSubscriptionActive.visibility = View.VISIBLE
                binding.txtBestValue.visibility = View.GONE
                binding.btnMonthly.visibility = View.GONE
                binding.btnYearly.visibility = View.GONE
                binding.btnQuarterly.visibility = View.GONE
                binding.btnGetStarted.visibility = View.GONE
                binding.txtSubscriptionBenefits.visibility = View.GONE
                binding.txtSeeOtherOptions.visibility = View.GONE

                val params = binding.txtSubscriptionTerms.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = binding.txtSubscriptionExpires.id
                binding.txtSubscriptionBenefits.requestLayout()

                return
              }
              binding.btnGetStarted.text = getString(R.string.MembershipGetStartedUppercase)
              // restore button
              binding.txtRestore.visibility = View.VISIBLE
            }
            // Trial users see only the yearly tile. Best value and status are re-anchored because
            // the status, expiry and active texts above them are hidden.
            MembershipType.trial -> {
                binding.txtStatus.visibility = View.GONE
                binding.txtSubscriptionExpires.visibility = View.GONE
                binding.txtSubscriptionActive.visibility = View.GONE
                binding.btnMonthly.visibility = View.GONE
                binding.btnYearly.visibility = View.VISIBLE

                val params1 = binding.txtBestValue.layoutParams as ConstraintLayout.LayoutParams
                params1.topToBottom = binding.txtSubscriptionExpires.id
                binding.txtBestValue.requestLayout()

                val params2 = binding.txtStatus.layoutParams as ConstraintLayout.LayoutParams
                params2.topToBottom = binding.imgFeatures.id
                binding.txtStatus.requestLayout()

                binding.btnGetStarted.text = getString(R.string.MembershipGetStartedUppercase)
                // restore button
                binding.txtRestore.visibility = View.VISIBLE
              }
          }
        } else {
          // Users without full access keep every purchase control and get the restore link.
          binding.btnGetStarted.text = getString(R.string.MembershipGetStartedUppercase)
          // restore button
          binding.txtRestore.visibility = View.VISIBLE
        }
      }
    }
  }

  private fun startTimer() {
    timerState = TimerState.Running

    // Ticks every 1000 ms for secondsRemaining seconds; 20 seconds gives a 20000 ms timer.
    timer = object : CountDownTimer(secondsRemaining * 1000, 1000) {
      override fun onFinish() = onTimerFinished()
      override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 19950 ms left gives 19 seconds on the item title.
        secondsRemaining = millisUntilFinished / 1000
        updateCountdownUI()
      }
    }.start()
  }


  /**
   * Resets the countdown state and shows the close string, which is the title closeClicked checks
   * before it lets the screen close.
   */
  private fun onTimerFinished() {
    timerState = TimerState.Stopped
    // After a finished countdown, secondsRemaining becomes timerLengthSeconds, which is 0.
    secondsRemaining = timerLengthSeconds
    val close: MenuItem? = myMenu?.findItem(R.id.txtSkip)
    close?.title = getString(R.string.General_x)
  }

  @SuppressLint("SetTextI18n")
  private fun updateCountdownUI() {
    val close: MenuItem? = myMenu?.findItem(R.id.txtSkip)
    // At 0 seconds the item already reads as close; otherwise it shows the skip text with the
    // localized number of seconds.
    if (secondsRemaining == 0L) {
      close?.title = getString(R.string.General_x)
    } else {
      close?.title = getString(R.string.MembershipSkipInNumber, (getLocalizedString(secondsRemaining, IXTEDORPulse.mLocale)))
    }
  }

  @SuppressLint("UnsafeOptInUsageError")
  private fun getStartedClicked() {

    // The button is hidden for active and lifetime members, and this check stops a purchase from a
    // hidden button.
    if (binding.btnGetStarted.visibility == View.VISIBLE) {
      // Only monthly, yearly and quarterly lead to a purchase; lifetime and any other period are
      // just logged.
      when (selectedSubscription) {
        SubscriptionPeriod.monthly -> {
          monthlyClicked()
        }
        SubscriptionPeriod.yearly -> {
          yearlyClicked()
        }
        SubscriptionPeriod.quarterly -> {
          quarterlyClicked()
        }
        SubscriptionPeriod.lifetime -> motiFitLib.debugLog("LIFETIME MEMBERSHIP - shouldn't get here ")
        else -> motiFitLib.debugLog("Promo memberships won't be shown")
      }
    } else {
      motiFitLib.debugLog("Get Started Clicked when invisible")
    }
  }

  /**
   * Any period other than monthly or yearly is stored as quarterly.
   */
  private fun subscriptionOptionClicked(subscriptionValue: SubscriptionPeriod) {
    when (subscriptionValue) {
      SubscriptionPeriod.monthly -> {
        selectedSubscription = SubscriptionPeriod.monthly
        motiFitLib.analyticsEvent(tag, "Purchases", "Actions", "MONTHLY", 1)
      }
      SubscriptionPeriod.yearly -> {
        selectedSubscription = SubscriptionPeriod.yearly
        motiFitLib.analyticsEvent(tag, "Purchases", "Actions", "YEARLY", 1)
      }
      else -> {
        selectedSubscription = SubscriptionPeriod.quarterly
        motiFitLib.analyticsEvent(tag, "Purchases", "Actions", "QUARTERLY", 1)
      }
    }

    // Restyling uses the original argument, so a value outside monthly and yearly falls into the
    // quarterly styling too.
    changeBackgrounds(subscriptionValue)
    changeTextViews(subscriptionValue)
  }

  /**
   * The chosen tile gets the selected drawable, which is selected_yearly_background for all three
   * tiles; the best-value tag and the free-trial strip are highlighted only when yearly is chosen.
   */
  private fun changeBackgrounds(subscriptionValue: SubscriptionPeriod) {
    when (subscriptionValue) {
      SubscriptionPeriod.monthly -> {
        binding.btnMonthly.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.selected_yearly_background)
        binding.btnYearly.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.unselected_yearly_background)
        binding.btnQuarterly.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.unselected_monthly_quarterly_background)
        binding.txtBestValue.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.unselected_best_value_label)

        binding.txtSevenDayFreeTrial.setBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBackground))
      }
      SubscriptionPeriod.yearly -> {
        binding.btnMonthly.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.unselected_monthly_quarterly_background)
        binding.btnYearly.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.selected_yearly_background)
        binding.btnQuarterly.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.unselected_monthly_quarterly_background)
        binding.txtBestValue.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.selected_best_value_label)

        binding.txtBestValue.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorButtonColor))

        binding.txtSevenDayFreeTrial.setBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorButtonColor))
      }
      else -> {
        binding.btnMonthly.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.unselected_monthly_quarterly_background)
        binding.btnYearly.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.unselected_yearly_background)
        binding.btnQuarterly.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.selected_yearly_background)
        binding.txtBestValue.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.unselected_best_value_label)

        binding.txtSevenDayFreeTrial.setBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBackground))
      }
    }
  }

  /**
   * Walks each tile's children and recolours every one except the divider, so the chosen tile uses
   * the normal text colour and the others use the light one.
   */
  private fun changeTextViews(subscriptionValue: SubscriptionPeriod) {
    when (subscriptionValue) {
      SubscriptionPeriod.monthly -> {
        // Each non-divider child is cast to TextView, so adding any other view type to a tile
        // would throw ClassCastException; a tile with no children gives an empty range.
        for (count in 0..(binding.btnMonthly.childCount - 1)) {
          val textView = binding.btnMonthly.getChildAt(count)
          if (textView.id != R.id.monthlyDivider) (textView as TextView).setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText))
        }
        for (count in 0..(binding.btnYearly.childCount - 1)) {
          val textView = binding.btnYearly.getChildAt(count)
          if (textView.id != R.id.yearlyDivider) (textView as TextView).setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))
        }
        for (count in 0..(binding.btnQuarterly.childCount - 1)) {
          val textView = binding.btnQuarterly.getChildAt(count)
          if (textView.id != R.id.quarterlyDivider) (textView as TextView).setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))
        }

        binding.txtBestValue.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))
        binding.txtSevenDayFreeTrial.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))
      }
      SubscriptionPeriod.yearly -> {
        for (count in 0..(binding.btnMonthly.childCount - 1)) {
          val textView = binding.btnMonthly.getChildAt(count)
          if (textView.id != R.id.monthlyDivider) (textView as TextView).setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))
        }
        for (count in 0..(binding.btnYearly.childCount - 1)) {
          val textView = binding.btnYearly.getChildAt(count)
          // The yearly billed-note text is also skipped here, so it keeps the colour it already
          // had when yearly is chosen.
          if (textView.id != R.id.yearlyDivider && textView.id != R.id.txtBilledYearly) (textView as TextView).setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText))
        }
        for (count in 0..(binding.btnQuarterly.childCount - 1)) {
          val textView = binding.btnQuarterly.getChildAt(count)
          if (textView.id != R.id.quarterlyDivider) (textView as TextView).setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))
        }

        binding.txtBestValue.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorButtonText))

        binding.txtSevenDayFreeTrial.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorButtonText))
      }
      else -> {
        for (count in 0..(binding.btnMonthly.childCount - 1)) {
          val textView = binding.btnMonthly.getChildAt(count)
          if (textView.id != R.id.monthlyDivider) (textView as TextView).setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))
        }
        for (count in 0..(binding.btnYearly.childCount - 1)) {
          val textView = binding.btnYearly.getChildAt(count)
          if (textView.id != R.id.yearlyDivider) (textView as TextView).setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))
        }
        for (count in 0..(binding.btnQuarterly.childCount - 1)) {
          val textView = binding.btnQuarterly.getChildAt(count)
          if (textView.id != R.id.quarterlyDivider) (textView as TextView).setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText))
        }

        binding.txtBestValue.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))

        binding.txtSevenDayFreeTrial.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight))
      }
    }
  }

  /**
   * Does nothing unless the skip item's title equals the close string, so it stays inactive during
   * the countdown and while the menu is null.
   */
  private fun closeClicked() {

    // if we chose to skip
    if (myMenu?.findItem(R.id.txtSkip)?.title == getString(R.string.General_x)) {
      motiFitLib.analyticsEvent(tag, "Purchases", "TAP", "CLOSE", 1)
      // Grants the Android trial only once; when a trial expiry is already stored, closing just
      // logs.
      if (userSettings.androidTrialExpiresOn == null) {
        userSettings.membership.giveTrial()
      } else {
        motiFitLib.debugLog("$tag: Android Trial already set")
      }
      // Reads the activity's launch extras; the local intent declared inside each branch is a new
      // one.
      if (intent.getStringExtra("PREVIOUS_ACTIVITY") == "WorkoutListActivity") {
          val intent = Intent(this, ActiveWorkoutActivity::class.java)
          // Sends the workout key from onCreate so ActiveWorkoutActivity opens the workout the
          // user had chosen.
          intent.putExtra("WORKOUT_TYPE", workoutType?.key)
          startActivity(intent)
      } else if (intent.getStringExtra("PREVIOUS_ACTIVITY") == "OnboardingDetailsActivity") {
        when (motiFitLib.applicationType)
          {
            // Only ixtedorPulse continues onboarding to the what's-new screen. Other apps just
            // finish here.
            ApplicationNameType.ixtedorPulse ->
            {
              val intent = Intent(this, WhatsNewActivity::class.java)
              intent.putExtra("IsOnboarding", true)
              startActivity(intent)
            }
            else ->
            {
            }
          }

        } else {
          // When no activity sits below this one in the task, the main navigation screen is opened
          // so closing does not leave the app.
          if (isTaskRoot)
          {
            val intent = Intent(this, MainNavigationActivity::class.java)
            startActivity(intent)
          }
      }
      // Runs on every close path once the title check passes, including the onboarding branch that
      // starts nothing for other apps.
      finish()
    }
  }

  @SuppressLint("SetTextI18n")
  private fun yearlyClicked() {
    // A null product means the offerings did not supply an annual package or were never fetched,
    // and the alert is shown instead.
    if ( yearlyProduct != null) {
      yearlyProduct?.let {
        motiFitLib.debugLog("yearly clicked")
        // The error callback only logs, so a cancelled or failed purchase leaves the screen as it
        // was.
        Purchases.sharedInstance.purchaseProductWith(this, it, { error, userCancelled ->
          motiFitLib.debugLog("yearly purchase error message: " + error.message + " underlying message: " + error.underlyingErrorMessage + " userCancelled: $userCancelled")
        }, { product, customerInfo ->
          motiFitLib.debugLog("yearly purchase ${product.skus} onSuccess ")
          // Passes the new customer info to the membership settings before the analytics are
          // logged.
          userSettings.membership.handleNewCustomerInfo(customerInfo)
          logPurchaseEvents(SubscriptionPeriod.yearly)
        })
      }
    } else {
      motiFitLib.showAlertWithTitle(resources.getString(R.string.kAppTitle), getString(R.string.MembershipSkuDetailsNotAvailable), this)
    }
  }

  @SuppressLint("SetTextI18n")
  private fun monthlyClicked() {
    // Same flow as the yearly purchase, using the monthly package's product.
    if ( monthlyProduct != null) {
      monthlyProduct?.let {
        motiFitLib.debugLog("monthly clicked")
        Purchases.sharedInstance.purchaseProductWith(this, it, { error, userCancelled ->
          motiFitLib.debugLog("monthly purchase error message: " + error.message + " underlying message: " + error.underlyingErrorMessage + " userCancelled: $userCancelled")
        }, { product, customerInfo ->
          motiFitLib.debugLog("monthly purchase ${product.skus} onSuccess ")
          userSettings.membership.handleNewCustomerInfo(customerInfo)
          logPurchaseEvents(SubscriptionPeriod.monthly)
        })
      }
    } else {
            motiFitLib.showAlertWithTitle(resources.getString(R.string.kAppTitle), getString(R.string.MembershipSkuDetailsNotAvailable), this)
    }
  }

  @SuppressLint("SetTextI18n")
  private fun quarterlyClicked() {
    // Same flow as the yearly purchase, using the three-month package's product.
    if ( quarterlyProduct != null ) {
      quarterlyProduct?.let {
        motiFitLib.debugLog("quarterly clicked")
        Purchases.sharedInstance.purchaseProductWith(this, it, { error, userCancelled ->
          motiFitLib.debugLog("quarterly purchase error message: " + error.message + " underlying message: " + error.underlyingErrorMessage + " userCancelled: $userCancelled")
        }, { product, customerInfo ->
          motiFitLib.debugLog("yearly purchase ${product.skus} onSuccess ")
          userSettings.membership.handleNewCustomerInfo(customerInfo)
          logPurchaseEvents(SubscriptionPeriod.quarterly)
        })
      }
    } else {
            motiFitLib.showAlertWithTitle(resources.getString(R.string.kAppTitle), getString(R.string.MembershipSkuDetailsNotAvailable), this)
    }
  }

  /**
   * Logs a set of analytics events after a successful purchase: which plan, banner source, watch
   * pairing, trial timing, workout count, sensor pairing and beginner-task progress.
   */
  private fun logPurchaseEvents(period: SubscriptionPeriod) {
    // The label comes from selectedSubscription. Because this when is used as an expression it
    // must cover every SubscriptionPeriod value, so adding a value means adding a label here.
    val selected = when (selectedSubscription) {
      SubscriptionPeriod.weekly -> "WEEKLY"
      SubscriptionPeriod.monthly -> "MONTHLY"
      SubscriptionPeriod.quarterly -> "QUARTERLY"
      SubscriptionPeriod.yearly -> "YEARLY"
      SubscriptionPeriod.sixMonth -> "SIXMONTH"
      SubscriptionPeriod.lifetime -> "LIFETIME"
      SubscriptionPeriod.daily -> "DAILY"
      SubscriptionPeriod.threeDay -> "THREEDAY"
      SubscriptionPeriod.monthly2 -> "MONTHLY2"
      SubscriptionPeriod.yearly2 -> "YEARLY2"
      SubscriptionPeriod.family2 -> "FAMILY2"
    }

    // Did we tap on one of the Pro features for a workout?
    if (this.intent.hasExtra("BANNER")) {
      val featureType = this.intent.getStringExtra("BANNER")
      featureType?.let {
        val banner = it
        motiFitLib.analyticsEvent(tag, "Purchases", "FROM_BANNER", banner, 1)
      }
    }
    motiFitLib.analyticsEvent(tag, "Purchases", "BILLING_$selected", "OK", 1)

    if (appSettings.samsungWatchHasPaired) {
      motiFitLib.analyticsEvent(tag, "Tizen", "PURCHASE", selected, 1)
    }

    // track if we have a trial running and how long is left or how long ago it ran out
    if (userSettings.androidTrialExpiresOn != null) {
      // Whole days from now until the trial expiry: a trial ending in 3 days logs TRIAL_DAYS_REM
      // 3, and one that ended 2 days ago gives -2 and logs TRIAL_DAYS_AFTER 2.
      val daysLeft = Days.daysBetween(LocalDateTime.now(), userSettings.androidTrialExpiresOn).days
      if (daysLeft >= 0) {
        motiFitLib.analyticsEvent(tag, "Purchases", "TRIAL_DAYS_REM", daysLeft.toString(), 1)
      } else {
        motiFitLib.analyticsEvent(tag, "Purchases", "TRIAL_DAYS_AFTER", Math.abs(daysLeft).toString(), 1)
      }
    } else {
      motiFitLib.analyticsEvent(tag, "Purchases", "TRIAL_DAYS", "NONE", 1)
    }

    // Buckets the workout count: 0 logs "0", 5 logs "1-5", and 6 or more logs "5+".
    if (firebaseServer.workouts.isEmpty()) {
      motiFitLib.analyticsEvent(tag, "Purchases", "Workouts", "0", 1)
    } else {
      if (firebaseServer.workouts.size in 1..5) {
        motiFitLib.analyticsEvent(tag, "Purchases", "Workouts", "1-5", 1)
      } else {
        motiFitLib.analyticsEvent(tag, "Purchases", "Workouts", "5+", 1)
      }
    }

    // if we purchase, track whether we have paired a sensor
    if (userSettings.sensors.isEmpty()) {
      motiFitLib.analyticsEvent(tag, "Purchases", "ANDROID", "NO_BLE_SENSOR", 1)
    } else {
      motiFitLib.analyticsEvent(tag, "Purchases", "ANDROID", "HAS_BLE_SENSOR", 1)
    }

    // track how many of the beginner tasks they have completed
    OnboardingProgressCalculator(taskType = TaskModelType.BeginnerTasks).let {
      motiFitLib.analyticsEvent(tag, "Purchases", "TasksCompleted", it.tasksCompleted.toString(), 1)
    }
  }
}
