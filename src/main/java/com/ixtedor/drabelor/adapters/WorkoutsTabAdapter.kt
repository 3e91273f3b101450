/*
 * Drives a RecyclerView of mixed workouts-tab rows from one list of untyped elements. Each
 * element's class picks a view-type code, the code picks a layout and holder, and binding casts
 * the holder and the element back to run one configure routine per row kind. The holders share
 * `actContext`, which `onCreateViewHolder` captures and every binder and click handler later uses
 * for strings, colors and starting activities. The challenge banner reads the active challenge
 * definition and the user's settings to choose its price and layout, and taps route to a buy page
 * or a challenge screen. The last-workout row hosts its own horizontal RecyclerView of charts,
 * whose scroll state is kept in `recyclerState` across binds.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.HorizontalContentItemDecoration
import com.ixtedor.drabelor.LastWorkoutLinearLayoutManager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.WorkoutBuilderActivity
import com.ixtedor.drabelor.activities.WorkoutListActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampBuyPageActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingTasksActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivityOld
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.providers.WorkoutStatProvider
import com.ixtedor.drabelor.viewModels.TaskModelType

import drabelor.isBetween
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.HeartRateZone

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date

import kotlin.math.roundToInt

import org.jetbrains.anko.backgroundColor
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Holds the caller's mutable list by reference and reads it by adapter position on every count,
 * type lookup and bind. `removeAt` and `add` change it and notify the RecyclerView, so positions
 * stay in step with the list.
 */
class WorkoutsTabAdapter(val workoutsTabOptions: MutableList<Any>)
                    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used as the category for the one-time "firstAction" analytics events fired by several click
     * handlers.
     */
    private val  tag = "WorkoutsTabAdapter"
    /**
     * Set on every `onCreateViewHolder` call. Any binder or click handler that runs before the
     * first holder is created would throw UninitializedPropertyAccessException.
     */
    lateinit var actContext: Context
    /**
     * Scroll state of the nested chart list in the last-workout row. It is saved once after the
     * first setup; every later bind restores it and skips adding the item decoration again.
     */
    var recyclerState: Parcelable? = null
    /**
     * View-type codes returned by `getItemViewType`. Code 6 is not assigned, and -1 means no class
     * matched.
     */
    private var TITLE = 0
    private val LASTWORKOUT = 1
    private val WORKOUTHISTORY = 2
    private val PROGRESS = 3
    private val MY_WORKOUTS = 4
    private val WORKOUT_BUILDER = 5
    private val NO_WORKOUTS = 7
    private val ONBOARDING = 8
    private val CHALLENGE_BANNER = 9
    private val LAST_WORKOUT_LOADING = 10

    /**
     * Supplies the monthly points and workout totals shown in the progress halo row.
     */
    private val workoutStats = WorkoutStatProvider()

    override fun getItemCount(): Int {
        return workoutsTabOptions.size
    }

    /**
     * Tests each class in a fixed order and returns the first match. Every element should be one
     * of these ten classes. Any other element gives -1, and both creation and binding then treat
     * it as a title row.
     */
    override fun getItemViewType(position: Int): Int {
        if(workoutsTabOptions[position] is WorkoutsTabTitle){return TITLE}
        if(workoutsTabOptions[position] is LastWorkoutCell){return LASTWORKOUT}
        if(workoutsTabOptions[position] is WorkoutHistoryCell){return WORKOUTHISTORY}
        if(workoutsTabOptions[position] is ProgressHaloCell){return PROGRESS}
        if(workoutsTabOptions[position] is WorkoutsTabMyWorkoutsCell){return MY_WORKOUTS}
        if(workoutsTabOptions[position] is WorkoutsTabWorkoutBuilderCell){return WORKOUT_BUILDER}
        if(workoutsTabOptions[position] is WorkoutsTabNoWorkoutsCell){return NO_WORKOUTS}
        if(workoutsTabOptions[position] is WorkoutsTabOnboardingCell){return ONBOARDING}
        if(workoutsTabOptions[position] is ChallengeBanner){return CHALLENGE_BANNER}
        return if(workoutsTabOptions[position] is LastWorkoutLoadingCell){LAST_WORKOUT_LOADING}else -1

    }

    /**
     * Creates the holder for a view-type code and inflates its layout without attaching it,
     * because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v: RecyclerView.ViewHolder
        // Kept for later use, because the binders and click listeners need a Context to resolve
        // resources and start activities.
        actContext = parent.context
        if (viewType == TITLE){
            val vTitle = inflater.inflate(R.layout.cell_custom_title, parent, false)
            v = CustomTitleView(vTitle)
        }else if(viewType == LASTWORKOUT){
            val vLastWorkout = inflater.inflate(R.layout.cell_last_workout, parent, false)
            v = LastWorkoutView(vLastWorkout)
        }else if(viewType == WORKOUTHISTORY){
            val vHistoryWorkout = inflater.inflate(R.layout.cell_completed_workout, parent, false)
            v = WorkoutHistoryView(vHistoryWorkout)
        }else if(viewType == PROGRESS){
            val vProgressHalo = inflater.inflate(R.layout.cell_basecamp_view_progress, parent, false)
            v = ProgressHaloCellView(vProgressHalo)
        }else if(viewType == MY_WORKOUTS){
            val vMyWorkouts = inflater.inflate(R.layout.cell_my_workouts, parent, false)
            v = MyWorkoutsView(vMyWorkouts)
        }else if(viewType == WORKOUT_BUILDER){
            val vWorkoutBuilderCreate = inflater.inflate(R.layout.cell_workout_tab_workout_builder_create, parent, false)
            v = WorkoutBuilderCreateView(vWorkoutBuilderCreate)
        }else if(viewType == NO_WORKOUTS){
            val vNoWorkouts = inflater.inflate(R.layout.cell_workout_tab_no_workouts, parent, false)
            v = NoWorkoutsView(vNoWorkouts)
        }else if(viewType == ONBOARDING){
            val vOnboarding = inflater.inflate(R.layout.cell_onboarding_progress, parent, false)
            v = OnboardingProgressView(vOnboarding)
        }else if(viewType == CHALLENGE_BANNER){
            val vChallengeBanner = inflater.inflate(R.layout.cell_basecamp_challenge_banner, parent, false)
            v = BasecampChallengeBannerView(vChallengeBanner)
        }else if(viewType == LAST_WORKOUT_LOADING){
            val vLastWorkoutLoading = inflater.inflate(R.layout.cell_last_workout_loading, parent, false)
            v = LastWorkoutLoadingView(vLastWorkoutLoading)
        }else{
            val vTitle = inflater.inflate(R.layout.cell_custom_title, parent, false)
            v = CustomTitleView(vTitle)
        }

        return v
    }

    /**
     * Dispatches on the holder's stored type rather than the position. Each cast matches because
     * `onCreateViewHolder` built exactly that holder class for the same code.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType){
            TITLE ->{
                configureTitleCell(holder as CustomTitleView, position)
            }
            LASTWORKOUT -> {
                configureLastWorkoutCell(holder as LastWorkoutView, position)
            }
            WORKOUTHISTORY -> {
                configureWorkoutHistoryCell(holder as WorkoutHistoryView, position)
            }
            PROGRESS -> {
                configureProgressHaloCell(holder as ProgressHaloCellView, position)
            }
            MY_WORKOUTS -> {
                configureMyWorkoutsView(holder as MyWorkoutsView, position)
            }
            WORKOUT_BUILDER -> {
                configureWorkoutBuilderCreateCell(holder as WorkoutBuilderCreateView, position)
            }
            NO_WORKOUTS -> {
                // The no-workouts row needs no data from its element. It shows its layout as
                // inflated, and this only writes to standard output.
                print("No Workouts")
            }
            ONBOARDING -> {
                configureOnboardingCell(holder as OnboardingProgressView)
            }
            CHALLENGE_BANNER -> {
                val vh = holder as BasecampChallengeBannerView
                // Hides the card and footer before configuring. A recycled holder then shows
                // nothing of the previous banner until the new images load and the Glide callbacks
                // make the views visible again.
                vh.card.visibility = View.GONE
                vh.cardFooter.visibility = View.GONE
                configureBasecampChallengeBanner(vh, position)
            }
            LAST_WORKOUT_LOADING -> {
                configureLastWorkoutLoadingCell(holder as LastWorkoutLoadingView, position)
            }
            else -> {
                configureTitleCell(holder as CustomTitleView, position)
            }

        }
    }

    /**
     * Binds the challenge banner in one of two layouts. If the user has not joined the active
     * challenge, it shows a buy card with a bold price and a description. If the user has joined,
     * it shows a view card with a bold "Go to Challenge" line. In both cases a tap anywhere on the
     * banner goes to `navigateToChallenge`.
     */
    private fun configureBasecampChallengeBanner(vh: BasecampChallengeBannerView, position: Int) {
        val pos = workoutsTabOptions[position] as ChallengeBanner
        // The gradient starts hidden on every bind, and only a present card title or subtitle
        // turns it back on.
        vh.blackGradient.visibility = View.GONE
        // The starting price is the non-member one and may be null. It is replaced below only when
        // all three price strings are present.
        var nonMemberPriceString = firebaseServer.activeBasecampChallengeDefinition?.prices?.nonMemberPriceString

        var isInChallenge = false
        var isInChallengeTimeFrame = false

        val activeChallengeDef =
            firebaseServer.activeBasecampChallengeDefinition
        // Price rules are applied in order: non-member first, then member if the membership is
        // valid, then employee. The last matching rule wins, so an employee who also holds a valid
        // membership is shown the employee price.
        if (activeChallengeDef?.prices?.memberPriceString != null &&
            activeChallengeDef.prices?.nonMemberPriceString != null &&
            activeChallengeDef.prices?.employeePriceString != null) {

            nonMemberPriceString = activeChallengeDef.prices?.nonMemberPriceString ?: "$99.99"

            appSettings.marianaTekMembership?.let {
                if (it.hasValidMembership) {
                    nonMemberPriceString = activeChallengeDef.prices?.memberPriceString ?: "$39.99"
                }
            }
            // Checked after membership so that it overrides the member price.
            if (appSettings.isBasecampEmployee) {
                nonMemberPriceString = activeChallengeDef.prices?.employeePriceString ?: "$14.99"
            }
        }

        // The joined flag is looked up by the challenge's SQL id turned into a string. It stays
        // false when no active challenge definition exists.
        activeChallengeDef?.let { activeChallenge ->

                    isInChallenge = appSettings.hasJoinedCurrentChallenge(activeChallenge.challengeSqlId.toString())

                    val challengeStart = activeChallenge.general?.startDate
                    val challengeEnd = activeChallenge.general?.endDate


                    // True only when both the start and end dates are set and the current time
                    // lies between them. A missing date leaves it false.
                    isInChallengeTimeFrame = if (challengeStart != null && challengeEnd != null) {
                        motiFitLib.debugLog("BCFChallenge challengeStart: $challengeStart challengeEnd: $challengeEnd")

                        val now = Date()
                        isBetween(now, challengeStart, challengeEnd)
                    } else {
                        false
                    }

                    val endDate: java.util.Date? = activeChallenge.general?.endDate
                    endDate?.let {
                        val currentDate = LocalDateTime.now()
                        val challengeEndDate = LocalDateTime.ofInstant(endDate.toInstant(), ZoneOffset.UTC)

                        val daysLeft = currentDate.until(challengeEndDate, ChronoUnit.DAYS)

                }
        }

        motiFitLib.debugLog("BCFChallenge configureBasecampChallengeBanner() isInChallenge: $isInChallenge isInChallengeTimeFrame: $isInChallengeTimeFrame")

        // Not-joined layout: the buy card.
        if (!isInChallenge) {
            // The card's texts and images are filled only when an active definition exists. The
            // price line, the button listener and the visibility changes below run either way.
            firebaseServer.activeBasecampChallengeDefinition?.let { activeChallenge ->
                    activeChallenge.buy?.cardPill?.let { pill ->
                        vh.eyeBrow.text = pill
                } ?: kotlin.run {
                    // With no pill text, the eyebrow label is hidden instead of showing empty
                    // text.
                    vh.eyeBrow.visibility = View.GONE
                }

                val cardImage = activeChallenge.buy?.cardImageUrl

                // Loads into a CustomTarget so the drawable becomes the banner's background rather
                // than an image source. The card turns visible only in `onResourceReady`, so a
                // failed or null load leaves it hidden, as set in `onBindViewHolder`.
                Glide.with(vh.itemView.context)
                    .load(cardImage)
                    .placeholder(null)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            vh.bannerImage.background = resource
                            vh.card.visibility = View.VISIBLE
                        }

                        // Nothing is undone when Glide clears this target, so the last background
                        // stays on the view.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })

                // The footer follows the same pattern as the card: its background and visibility
                // are set only once its image arrives.
                val cardListingUrl = activeChallenge.buy?.buyBottomBannerImageUrl
                Glide.with(vh.itemView.context)
                    .load(cardListingUrl)
                    .placeholder(null)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            vh.cardFooter.background = resource
                            vh.cardFooter.visibility = View.VISIBLE
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })


                val mainTitle = vh.txtTitle.text

                // A present title is shown along with the gradient behind it. A missing title
                // hides the text view.
                activeChallenge.buy?.cardTitle?.let {
                    vh.txtTitle.text = it
                    vh.blackGradient.visibility = View.VISIBLE
                } ?: kotlin.run {
                    vh.txtTitle.visibility = View.GONE
                }

                // Handled the same way as the title. Either one being present is enough to show
                // the gradient.
                activeChallenge.buy?.cardSubtitle?.let {
                    vh.txtSubtitle.text = it
                    vh.blackGradient.visibility = View.VISIBLE
                } ?: kotlin.run {
                    vh.txtSubtitle.visibility = View.GONE
                }
                // Falls back to "BUY" when the definition gives no action title.
                val actionTitle = activeChallenge.buy?.actionTitle ?: "BUY"
                vh.bannerButton.text = actionTitle
            }


            // Builds "price + Tax. " in bold followed by the plain card description. For a price
            // string P, the text reads "$P + Tax. " and then the description. A null price is
            // rendered by the string template as the word null, and a null description adds
            // nothing.
            val builder = SpannableStringBuilder()
            val boldSpan = StyleSpan(Typeface.BOLD)

            // Append the price string with bold style
            val priceString = "$$nonMemberPriceString + Tax. "
            val start = builder.length
            builder.append(priceString)
            // The span ends exclusively at the current length, so the description appended right
            // after it does not inherit the bold style.
            builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val description =
                firebaseServer.activeBasecampChallengeDefinition?.buy?.cardDescription
            // Append the rest of the string
            builder.append(description ?: "")

            vh.txtDescription.text = builder

            // Logs the buy-page tap and opens the buy page directly. This is the same outcome as
            // `navigateToChallenge(false)`, without its general banner event.
            vh.bannerButton.setOnClickListener {
                motiFitLib.analyticsEvent("WorkoutsTabAdapter",
                    "EventChallenge",
                    "Tap",
                    "Workouts_Banner_Buy_Page",
                    1
                )
                val intent = Intent(actContext, BasecampBuyPageActivity::class.java)
                ActivityCompat.startActivity(actContext, intent, null)
            }

            vh.txtDescription.visibility = View.VISIBLE
            vh.bannerButton.visibility = View.VISIBLE
        } else {
            // The footer is shown at once with a plain white background, set below, while the card
            // waits for its image like the buy layout does.
            vh.cardFooter.visibility = View.VISIBLE
            vh.card.visibility = View.GONE
            val image =
                firebaseServer.activeBasecampChallengeDefinition?.view?.viewCardImage

            // Load the challenge card image as the banner background
            Glide.with(vh.itemView.context)
                .load(image)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        vh.bannerImage.background = resource
                        vh.card.visibility = View.VISIBLE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

            // Clears the buy layout's texts and decorations, because a recycled holder may have
            // been bound to the buy layout last.
            vh.eyeBrow.visibility = View.GONE
            vh.blackGradient.visibility = View.GONE
            vh.txtDescription2.visibility = View.VISIBLE
            vh.nextImage.visibility = View.VISIBLE
            vh.txtTitle.text = ""
            vh.txtSubtitle.text = ""
            vh.bannerButton.text = "VIEW"
            vh.cardFooter.setBackgroundColor(ContextCompat.getColor(actContext, R.color.kGuiColorWhite))

            val builder = SpannableStringBuilder()
            val boldSpan = StyleSpan(Typeface.BOLD)

            // Append the call-to-action text with bold style
            val callToActionString = "Go to Challenge"
            val start = builder.length
            builder.append(callToActionString)
            builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


            // Sets the arrow to black twice, once through a color filter and once through the
            // image tint list.
            vh.nextImage.setColorFilter(
                ContextCompat.getColor(actContext, R.color.kGuiColorBlack),
                PorterDuff.Mode.SRC_ATOP
            )

            vh.nextImage.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    actContext,
                    R.color.kGuiColorBlack
                )
            )
            vh.txtDescription2.text = builder
        }


        // `isInChallenge` is captured at bind time. A tap uses the joined state as it was when the
        // row was last bound.
        vh.parentLayout.setOnClickListener {
            navigateToChallenge(isInChallenge)
        }
    }

    /**
     * Asynchronously fetches a challenge by id. Errors are only logged. If a challenge comes back,
     * it becomes the selected challenge and the screen is chosen by its first start date. A start
     * after a fixed cutoff date opens the newer screen; any other start opens the older one with
     * the leaderboard flag.
     */
    private fun getCurrentChallenge(challengeId: String) {
        sqlServer.getChallengeByChallengeId(challengeId) { challenge, error ->
            error?.let {
                motiFitLib.debugLog("getCurrentChallenge() error: ${error.localizedMessage}")
            }

            challenge?.let { challenge ->
                val date = LocalDate(2024, 1, 1)
                sqlServer.setSelectedChallenge(challenge)

                // `isAfter` is strict, so a challenge that starts on the cutoff day itself opens
                // the older screen.
                if (challenge.challenge.firstStartDate.toLocalDate().isAfter(date) == true) {
                    val intent =
                        Intent(actContext, SocialChallengeViewActivity::class.java)
                    // Brings an existing instance of that activity in the task to the front
                    // instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                    ContextCompat.startActivity(actContext, intent, null)
                } else {
                    val intent =
                        Intent(actContext, SocialChallengeViewActivityOld::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    intent.putExtra("SHOW_LEADERBOARD", true)
                    ContextCompat.startActivity(actContext, intent, null)
                }
            }
        }
    }


    /**
     * Always logs the general banner tap first. A user who has joined opens their challenge: the
     * cached list is tried first, and if the challenge is not there it is fetched by id. Everyone
     * else opens the buy page. A joined user with no active definition gets only the first
     * analytics event and no navigation.
     */
    private fun navigateToChallenge(hasJoinedChallenge: Boolean) {
        motiFitLib.analyticsEvent(
            "WorkoutsTabAdapter",
            "EventChallenge",
            "Tap",
            "Workouts_Banner",
            1
        )
        if (hasJoinedChallenge) {
            firebaseServer.activeBasecampChallengeDefinition?.let { activeChallenge ->
                val challengeId = activeChallenge.challengeSqlId.toString()
                motiFitLib.analyticsEvent(
                    "WorkoutsTabAdapter",
                    "EventChallenge",
                    "Tap",
                    "Workouts_Banner_Leaderboard",
                    1
                )

                // With duplicate entries the last match wins. A null cache or no match gives null,
                // which falls through to the network lookup.
                val challenge =
                    sqlServer.currentUserChallenges?.lastOrNull { it.challenge.challengeId == challengeId }
                if (challenge != null) {
                    val date = LocalDate(2024, 1, 1)
                    sqlServer.setSelectedChallenge(challenge)

                    // Same date routing as `getCurrentChallenge`. Only the old screen receives
                    // `SHOW_LEADERBOARD`.
                    if (challenge.challenge.firstStartDate.toLocalDate().isAfter(date) == true) {
                        val intent =
                            Intent(actContext, SocialChallengeViewActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                        ContextCompat.startActivity(actContext, intent, null)
                    } else {
                        val intent =
                            Intent(actContext, SocialChallengeViewActivityOld::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        intent.putExtra("SHOW_LEADERBOARD", true)
                        ContextCompat.startActivity(actContext, intent, null)
                    }
                } else {
                    getCurrentChallenge(challengeId)
                }
            }
        } else {
            motiFitLib.analyticsEvent(
                "WorkoutsTabAdapter",
                "EventChallenge",
                "Tap",
                "Workouts_Banner_Buy_Page",
                1
            )
            val intent = Intent(actContext, BasecampBuyPageActivity::class.java)
            ActivityCompat.startActivity(actContext, intent, null)
        }
    }

    /**
     * Shows beginner-task progress as "completed of total" and sizes the progress bar in
     * proportion. A tap opens the tasks screen for the beginner task type.
     */
    private fun configureOnboardingCell(vhOnboarding: OnboardingProgressView) {
        vhOnboarding.txtTitle.text = actContext.getString(R.string.OnboardingGettingStarted)
        vhOnboarding.txtSubtitle.text =
            actContext.getString(R.string.OnboardingGettingStartedDescription)
        val onboardingProgress = OnboardingProgressCalculator(TaskModelType.BeginnerTasks)

        vhOnboarding.txtCompleted.text = actContext.getString(
            R.string.OnboardingGettingStartedProgress,
            onboardingProgress.tasksCompleted.toString(),
            onboardingProgress.taskProgress.size.toString()
        )

        // Fraction of tasks done. With no tasks, 0.0/0.0 gives NaN, and because NaN fails the
        // comparison below the bar width is left alone.
        val progress = ((onboardingProgress.tasksCompleted.toDouble() / onboardingProgress.taskProgress.size.toDouble()))

        // Maps progress 0..1 onto widths 0.06..1.0, so any visible bar has a minimum width. For
        // example, 3 of 10 done gives 0.3 × 0.94 + 0.06 = 0.342.
        val calculatedWidth = (progress * (1.00 - 0.06) + 0.06)

        // At or below 0.05 the width from the layout is kept. For example, 0 of 10 done leaves the
        // bar untouched.
        if (progress > 0.05) {
            // Get the current layout parameters of the progress view
            val params =
                vhOnboarding.challengeProgress.layoutParams as ConstraintLayout.LayoutParams

            // Set the width of the progress view using matchConstraintPercentWidth
            params.width = 0
            // With the width set to 0 (match constraint), ConstraintLayout sizes the view as this
            // fraction of the parent.
            params.matchConstraintPercentWidth = calculatedWidth.toFloat()

            // Apply the updated layout parameters to the progress view
            vhOnboarding.challengeProgress.layoutParams = params

            // Post invalidate to trigger the onDraw method
            vhOnboarding.challengeProgress.postInvalidate()
        }

        // The same "firstAction" key is shared by the onboarding, builder, my-workouts and
        // last-workout taps, each with its own label. The event is sent only while the user has no
        // workouts.
        vhOnboarding.parentLayout.setOnClickListener {
            if (firebaseServer.hasNoWorkouts) {
                motiFitLib.oneTimeAnalyticsEvent("firstAction",
                    tag,
                    "FirstAction",
                    "SELECTED",
                    "Tasks",
                    1)
            }

            val intent = Intent(actContext, OnboardingTasksActivity::class.java)
            intent.putExtra(
                "TASK_TYPE",
                TaskModelType.BeginnerTasks.value
            )
            ActivityCompat.startActivity(
                actContext,
                intent,
                null
            )
        }
    }

    /**
     * The whole row and its Create button do the same thing: log the first-action event when there
     * are no workouts, then open the workout builder marked as coming from this cell.
     */
    private fun configureWorkoutBuilderCreateCell(vh: WorkoutBuilderCreateView, position: Int) {
        val pos = workoutsTabOptions[position] as WorkoutsTabWorkoutBuilderCell
        vh.txtTitle.text = pos.title
        vh.txtSubtitle.text = pos.subtitle
        vh.parentLayout.setOnClickListener{
            if (firebaseServer.hasNoWorkouts) {
                motiFitLib.oneTimeAnalyticsEvent("firstAction",
                    tag,
                    "FirstAction",
                    "SELECTED",
                    "WORKOUT_BUILDER",
                    1)

            }

           val intent = Intent(actContext, WorkoutBuilderActivity::class.java)
            intent.putExtra("FROM", "CREATE_CELL")
            ContextCompat.startActivity(actContext, intent, null)
        }

        vh.btnCreate.setOnClickListener{
            if (firebaseServer.hasNoWorkouts) {
                motiFitLib.oneTimeAnalyticsEvent("firstAction",
                    tag,
                    "FirstAction",
                    "SELECTED",
                    "WORKOUT_BUILDER",
                    1)
            }

            val intent = Intent(actContext, WorkoutBuilderActivity::class.java)
            intent.putExtra("FROM", "CREATE_CELL")
            ContextCompat.startActivity(actContext, intent, null)
        }
    }

    /**
     * Opens the workout list with `STARTING_WORKOUT` set to false. The first-action event is sent
     * only while the user has no workouts.
     */
    private fun configureMyWorkoutsView(vhMyWorkouts: MyWorkoutsView, position: Int) {
        val pos = workoutsTabOptions[position] as WorkoutsTabMyWorkoutsCell
        vhMyWorkouts.txtTitle.text = pos.title
        vhMyWorkouts.parentLayout.setOnClickListener{
            if (firebaseServer.hasNoWorkouts) {
                motiFitLib.oneTimeAnalyticsEvent("firstAction",
                    tag,
                    "FirstAction",
                    "SELECTED",
                    "MY_WORKOUTS",
                    1)
            }

            val intent = Intent(actContext, WorkoutListActivity::class.java)
            intent.putExtra("STARTING_WORKOUT", false)
            ContextCompat.startActivity(actContext, intent, null)
        }
    }

    /**
     * For the sumhiit and basecamp app types, only the title at position 0 shows the gradient
     * image. For other app types the gradient's visibility is not touched.
     */
    private fun configureTitleCell(vh: CustomTitleView, position: Int) {
        val pos = workoutsTabOptions[position] as WorkoutsTabTitle

        when (motiFitLib.applicationType){
            ApplicationNameType.sumhiit, ApplicationNameType.basecamp -> {
                if(position == 0){
                    vh.imgGradient.visibility = View.VISIBLE
                } else {
                    vh.imgGradient.visibility = View.GONE
                }
            }
            else -> {
                //NoOp
            }
        }
        vh.txtTitle.text = pos.title
    }

    /**
     * Binds one past workout: name, date, details, a white type icon, the duration, one second
     * metric that depends on the app type, and a colored tab for the workout's heart-rate zone. A
     * tap stores the workout and navigates to its detail view.
     */
    private fun configureWorkoutHistoryCell(vh: WorkoutHistoryView, position: Int){
        val workoutCell =workoutsTabOptions[position] as WorkoutHistoryCell
        val w = workoutCell.workout
        var wZone = motiFitLib.getWorkoutZone(w.maxHeartRate,
            w.zone1Seconds, w.zone2Seconds,
            w.zone3Seconds, w.zone4Seconds,
            w.zone5Seconds)


        // Re-measure the cell before binding new text
        vh.itemView.requestLayout()
        // Reset to visible on every bind, because the app-type check further down may hide it and
        // a recycled holder would otherwise stay hidden.
        vh.secondMetricLayout.visibility = View.VISIBLE

        val wDesc = w.stringDescription

        vh.txtWorkoutName.text = wDesc.name
        vh.txtWorkoutDate.text = wDesc.date
        vh.txtDetails.text = w.newCellDetails
        vh.imgWorkoutIcon.setImageResource(motiFitLib.getIconImage(w.type.iconType))
        // Tint colors are resolved through `IXTEDORPulse.context` here, not through `actContext`.
        ImageViewCompat.setImageTintList(vh.imgWorkoutIcon, ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorWhite)))

        //Example: '45 Minute Workout'
        vh.txtDuration.text = motiFitLib.getHourAndMinuteAndSecondAttributedStringFromInterval(w.duration)
        vh.imgDuration.setImageResource(R.drawable.duration_icon)

        // Calories are shown for ixtedorPulse, and points for sumhiit and basecamp. Other app
        // types leave the icon and text from whatever was bound before.
        when (motiFitLib.applicationType){
            ApplicationNameType.ixtedorPulse ->{
                //Example: '320 Calories'
                val calValue = w.caloriesActive.roundToInt().toString()
                val localized = actContext.getString(R.string.MetricsCal)
                vh.imgSecondMetric.setImageResource(R.drawable.flame_icon)
                val calories = motiFitLib.getTwoColorAttributedString(
                    calValue,
                    R.color.kGuiColorText,
                    27,
                    localized,
                    R.color.kGuiColorTextLight,
                    17
                )
                vh.txtSecondMetric.text = calories
            }
            ApplicationNameType.sumhiit, ApplicationNameType.basecamp ->{
                //Example: '255 PTS'
                val ptsValue = w.ixtedorPoints.toString()
                val localized = actContext.getString(R.string.MetricPts)
                vh.imgSecondMetric.setImageResource(R.drawable.points_icon)
                val pts = motiFitLib.getTwoColorAttributedString(
                    ptsValue,
                    R.color.kGuiColorText,
                    27,
                    localized,
                    R.color.kGuiColorTextLight,
                    17
                )
                vh.txtSecondMetric.text = pts
            }
            else -> {}
        }

        val gray = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight)
        ImageViewCompat.setImageTintList(vh.imgDuration, ColorStateList.valueOf(gray))
        ImageViewCompat.setImageTintList(vh.imgSecondMetric, ColorStateList.valueOf(gray))


        // Each zone from `getWorkoutZone` selects a tab drawable. Any other result leaves the tab
        // background unchanged.
        when(wZone){
            HeartRateZone.zone0 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_no_heartrate
                )
            }
            HeartRateZone.zone1 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_warmup
                )
            }
            HeartRateZone.zone2 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_fitness
                )
            }
            HeartRateZone.zone3 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_endurance
                )
            }
            HeartRateZone.zone4 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_hardcore
                )
            }
            HeartRateZone.zone5 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_redline
                )
            }
            else -> {} //NoOp
        }

        // Hides the second metric when the workout's type differs from the running app's type. For
        // example, in the basecamp app a non-basecamp workout shows no points. The ixtedorPulse
        // app always shows it.
        when(motiFitLib.applicationType){
            ApplicationNameType.ixtedorPulse -> {
                print("Not applicable on IXTEDOR")
            }
            ApplicationNameType.sumhiit -> {
                if(w.type.ixtedorType != IxtedorActivityType.sumhiit){
                    vh.secondMetricLayout.visibility = View.GONE
                }
            }
            ApplicationNameType.basecamp -> {
                if(w.type.ixtedorType != IxtedorActivityType.basecamp){
                    vh.secondMetricLayout.visibility = View.GONE
                }
            }
            else -> {}
        }

        // The workout is stored on `firebaseServer` before the navigation call, so it is already
        // set when the destination opens.
        vh.parentLayout.setOnClickListener {
            firebaseServer.selectedWorkout = w

            vh.parentLayout.findNavController()
                .navigate(R.id.viewWorkoutAction)

            // Sets the row background after navigation has been requested.
            vh.parentLayout.background = ContextCompat.getDrawable(actContext, R.drawable.tab_cell_background)
        }
    }

    /**
     * Binds the same fields as the history row. It also fills a nested horizontal list of charts
     * once `w.loadData` calls back, and labels its first-action event by whether the workout is a
     * sample.
     */
    private fun configureLastWorkoutCell(vh: LastWorkoutView, position: Int) {

        val workoutCell = workoutsTabOptions[position] as LastWorkoutCell

        val w = workoutCell.workout
        var wZone = motiFitLib.getWorkoutZone(w.maxHeartRate,
                                    w.zone1Seconds, w.zone2Seconds, w.zone3Seconds,
                                    w.zone4Seconds, w.zone5Seconds)

        // Re-measure the cell before binding new text
        vh.itemView.requestLayout()
        // Reset on every bind, for the same reason as in the history row: the app-type check below
        // may hide it.
        vh.secondMetricLayout.visibility = View.VISIBLE

        val wDesc = w.stringDescription

        vh.txtWorkoutName.text = wDesc.name
        vh.txtWorkoutDate.text = wDesc.date
        vh.txtDetails.text = w.newCellDetails
        vh.imgWorkoutIcon.setImageResource(motiFitLib.getIconImage(w.type.iconType))
        ImageViewCompat.setImageTintList(vh.imgWorkoutIcon, ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorWhite)))

        //Example: '45 Minute Workout'
        vh.txtDuration.text = motiFitLib.getHourAndMinuteAndSecondAttributedStringFromInterval(w.duration)
        vh.imgDuration.setImageResource(R.drawable.duration_icon)

        when (motiFitLib.applicationType){
            ApplicationNameType.ixtedorPulse ->{
                //Example: '320 Calories'
                val calValue = w.caloriesActive.roundToInt().toString()
                val localized = actContext.getString(R.string.MetricsCal)
                vh.imgSecondMetric.setImageResource(R.drawable.flame_icon)
                val calories = motiFitLib.getTwoColorAttributedString(
                    calValue,
                    R.color.kGuiColorText,
                    27,
                    localized,
                    R.color.kGuiColorTextLight,
                    17
                )
                vh.txtSecondMetric.text = calories
            }
            ApplicationNameType.sumhiit, ApplicationNameType.basecamp ->{
                //Example: '255 PTS'
                val ptsValue = w.ixtedorPoints.toString()
                val localized = actContext.getString(R.string.MetricPts)
                vh.imgSecondMetric.setImageResource(R.drawable.points_icon)
                val pts = motiFitLib.getTwoColorAttributedString(
                    ptsValue,
                    R.color.kGuiColorText,
                    27,
                    localized,
                    R.color.kGuiColorTextLight,
                    17
                )
                vh.txtSecondMetric.text = pts
            }
            else -> {}
        }

        val gray = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight)
        ImageViewCompat.setImageTintList(vh.imgDuration, ColorStateList.valueOf(gray))
        ImageViewCompat.setImageTintList(vh.imgSecondMetric, ColorStateList.valueOf(gray))


        when(wZone){
            HeartRateZone.zone0 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_no_heartrate
                )
            }
            HeartRateZone.zone1 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_warmup
                )
            }
            HeartRateZone.zone2 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_fitness
                )
            }
            HeartRateZone.zone3 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_endurance
                )
            }
            HeartRateZone.zone4 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_hardcore
                )
            }
            HeartRateZone.zone5 -> {
                vh.cellTab.background = ContextCompat.getDrawable(
                    IXTEDORPulse.context,
                    R.drawable.cell_tab_redline
                )
            }
            else -> {} //NoOp
        }

        // Same app-type rule as the history row: the second metric stays only when the workout
        // type matches the app.
        when(motiFitLib.applicationType){
            ApplicationNameType.ixtedorPulse -> {
                print("Not applicable on IXTEDOR")
            }
            ApplicationNameType.sumhiit -> {
                if(w.type.ixtedorType != IxtedorActivityType.sumhiit){
                    vh.secondMetricLayout.visibility = View.GONE
                }
            }
            ApplicationNameType.basecamp -> {
                if(w.type.ixtedorType != IxtedorActivityType.basecamp){
                    vh.secondMetricLayout.visibility = View.GONE
                }
            }
            else -> {}
        }

        vh.parentLayout.setOnClickListener {
            // Sample and real workouts log the first-action event under different labels.
            if (w.isSample) {
                motiFitLib.oneTimeAnalyticsEvent("firstAction",
                    tag,
                    "FirstAction",
                    "SELECTED",
                    "SAMPLE_WORKOUT",
                    1)
            } else {
                motiFitLib.oneTimeAnalyticsEvent(
                    "firstAction",
                    tag,
                    "FirstAction",
                    "SELECTED",
                    "VIEW_LAST_WORKOUT",
                    1
                )
            }


            firebaseServer.selectedWorkout = w


            vh.parentLayout.findNavController()
                .navigate(R.id.viewWorkoutAction)
        }
        // Sets the nested list's background color before its data arrives.
        vh.lastWorkoutRecycler.backgroundColor =
            ContextCompat.getColor(
                actContext,
                R.color.kGuiColorLightTableCell
            )
        // The chart pages are built inside the load callback, so they reflect the loaded workout.
        // The map page comes first and only when the workout has locations, then the line chart,
        // then the zones chart. A workout without locations therefore gets two pages.
        w.loadData() {
            val lastWorkoutArray: MutableList<Any> = mutableListOf()
            if (w.locations.isNotEmpty()) {
                lastWorkoutArray.add(LastWorkoutMapCell(w))
            }

            lastWorkoutArray.add(LastWorkoutLineChart(w))
            lastWorkoutArray.add(ZonesBarChart(w))

            // A new horizontal layout manager is installed on every callback, so scroll state has
            // to be restored onto it below.
            vh.lastWorkoutRecycler.layoutManager = LastWorkoutLinearLayoutManager(
                actContext,
                LinearLayoutManager.HORIZONTAL, false, 0.85
            )
            val layoutManager: LinearLayoutManager

            // A sample workout always gets full access as the third argument. A real workout uses
            // the user's membership access.
            val adapter = if (w.isSample) {
                LastWorkoutAdapter(lastWorkoutArray, w, true)
            } else {
                LastWorkoutAdapter(lastWorkoutArray, w, userSettings.membership.hasFullAccess)
            }

            vh.lastWorkoutRecycler.adapter = adapter

            // With saved state, the scroll position is restored onto the new layout manager.
            // Without it, the spacing decoration is added. Because state is saved right after the
            // first setup, the decoration is added only once, on that first setup.
            if (recyclerState != null) {
                layoutManager = vh.lastWorkoutRecycler.layoutManager as LinearLayoutManager
                layoutManager.onRestoreInstanceState(recyclerState)
            } else {
                val startPadding = IXTEDORPulse.context.resources.getDimension(R.dimen.last_workout_cell_start_offset)
                val offset = IXTEDORPulse.context.resources.getDimension(R.dimen.last_workout_cell_offset)
                vh.lastWorkoutRecycler.addItemDecoration(HorizontalContentItemDecoration(startPadding.toInt(), offset.toInt()))
            }

            // `attachToRecyclerView` installs the snap helper as the fling listener, and attaching
            // while another fling listener is set throws IllegalStateException. This check lets a
            // rebind of the same view skip re-attaching.
            if (vh.lastWorkoutRecycler.onFlingListener == null) {
                val snapHelper: SnapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(vh.lastWorkoutRecycler)
            }

            // Saved only once. Every later bind restores this first state, not the scroll position
            // the user last left.
            if (recyclerState == null) {
                recyclerState = vh.lastWorkoutRecycler.layoutManager?.onSaveInstanceState()
            }
        }
    }

    /**
     * Shows two halos for the current month, points and workout totals from the first of the month
     * to now, each measured against a maximum taken from the row element.
     */
    private fun configureProgressHaloCell(vh: ProgressHaloCellView, position: Int) {
        val workoutCell = workoutsTabOptions[position] as ProgressHaloCell
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Calendar months run from 0 and Joda months from 1. For March, Calendar gives 2, and 2 +
        // 1 = 3 is what DateTime expects.
        val currentMonth = calendar.get(Calendar.MONTH) + 1 // Month is 0-indexed
        // Midnight on the first day of the current month, in the default time zone.
        val haloDate: Date = DateTime(currentYear, currentMonth, 1, 0, 0).toDate()



        // Each icon gets both a color filter and an image tint list in the points color.
        vh.imgBasecamp1.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(actContext, R.color.kGuiColorPoints),
            PorterDuff.Mode.SRC_ATOP
        )
        vh.imgBasecamp1.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorPoints))

        vh.imgBasecamp2.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(actContext, R.color.kGuiColorPoints),
            PorterDuff.Mode.SRC_ATOP
        )
        vh.imgBasecamp2.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorPoints))

        // The result arrives in a callback. A null total is shown as 0. The colors and the maximum
        // are set inside the callback, after the value.
        workoutStats.getWorkoutIxtedorPoints(haloDate, Date()) {


            it?.let {
                val points = it.toInt()
                vh.haloLeft.setValue(it)
                vh.txtCurrentPoints.text = it.toString()
            } ?: kotlin.run {
                vh.haloLeft.setValue(0)
                vh.txtCurrentPoints.text = "0"
            }
            vh.haloLeft.setColor(intArrayOf(12, 32, 243))
            vh.haloLeftBackground.setColor(intArrayOf(3, 6, 47))
            vh.haloLeft.setMax(workoutCell.maxValueOne)
            vh.txtMaxPoints.text = workoutCell.maxValueOne.toInt().toString()
        }

        // Same pattern for the workout count: null becomes 0, then the maximum, the colors and the
        // max text are applied.
        workoutStats.getBasecampTotalWorkouts(haloDate, Date()) {
            it?.let {
                val workouts = it.toInt()
                vh.haloRight.setValue(it)
                vh.txtCurrentWorkouts.text = it.toString()
            } ?: kotlin.run {
                vh.haloRight.setValue(0)
                vh.txtCurrentWorkouts.text = "0"
            }
            vh.haloRight.setMax(workoutCell.maxValueTwo)
            vh.haloRight.setColor(intArrayOf(12, 32, 243))
            vh.haloRightBackground.setColor(intArrayOf(3, 6, 47))
            vh.txtMaxWorkouts.text = workoutCell.maxValueTwo.toInt().toString()
        }
    }

    /**
     * The loading row needs no binding and shows its layout as inflated.
     */
    private fun configureLastWorkoutLoadingCell(vh: LastWorkoutLoadingView, position: Int) {

    }

    /**
     * The list is changed before `notifyItemRemoved` so that the item count RecyclerView reads
     * afterward matches. An out-of-range position throws from `MutableList.removeAt`.
     */
    fun removeAt(position: Int) {
        motiFitLib.debugLog("Removing Workout")
        workoutsTabOptions.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Inserts only a history cell. The position may range from 0 to the list size; anything
     * outside that throws before any notification is sent.
     */
    fun add(position: Int, cell: WorkoutHistoryCell) {
        workoutsTabOptions.add(position, cell)
        notifyItemInserted(position)
    }
}
