/*
 * Links each workout type to a "wkt"-prefixed string code, and looks codes back up through a table
 * built once when the companion object initializes. The lookup compares whole strings exactly, so
 * a code must match character for character, including case and any spaces.
 */
package drabelor.motifitLibShared

/**
 * `value` is the string code stored for a type. Most codes are "wkt" followed by the entry name
 * with its first letter upper-cased.
 */
enum class DefaultWorkoutType(var value: String ) {
    unknown ("wktUnknown"),
    session ("wktSession"),
    other ("wktOther"),
    cardio ("wktCardio"),
    crossfit ("wktCrossfit"),
    cycling ("wktCycling"),
    elliptical ("wktElliptical"),
    rowing ("wktRowing"),
    running ("wktRunning"),
    spinning ("wktSpinning"),
    sports ("wktSports"),
    swimming ("wktSwimming"),
    treadmill ("wktTreadmill"),
    walking ("wktWalking"),
    weightLifting ("wktWeightLifting"),
    wheelchair ("wktWheelchair"),
    yoga ("wktYoga"),
    americanFootball ("wktAmericanFootball"),
    archery ("wktArchery"),
    australianFootball ("wktAustralianFootball"),
    badminton ("wktBadminton"),
    baseball ("wktBaseball"),
    basketball ("wktBasketball"),
    bowling ("wktBowling"),
    boxing ("wktBoxing"),
    climbing ("wktClimbing"),
    cricket ("wktCricket"),
    crossTraining ("wktCrossTraining"),
    curling ("wktCurling"),
    dance ("wktDance"),
    /**
     * This code contains a space ("wktEquestrian Sports"), so `fromString("wktEquestrianSports")`
     * returns null.
     */
    equestrianSports ("wktEquestrian Sports"),
    fencing ("wktFencing"),
    fishing ("wktFishing"),
    functionalStrengthTraining ("wktFunctionalStrengthTraining"),
    golf ("wktGolf"),
    gymnastics ("wktGymnastics"),
    handball ("wktHandball"),
    hiking ("wktHiking"),
    hockey ("wktHockey"),
    hunting ("wktHunting"),
    lacrosse ("wktLacrosse"),
    martialArts ("wktMartialArts"),
    mindAndBody ("wktMindAndBody"),
    paddleSports ("wktPaddleSports"),
    play ("wktPlay"),
    preparationAndRecovery ("wktPreparationAndRecovery"),
    racquetball ("wktRacquetball"),
    rugby ("wktRugby"),
    sailing ("wktSailing"),
    skatingSports ("wktSkatingSports"),
    snowSports ("wktSnowSports"),
    soccer ("wktSoccer"),
    softball ("wktSoftball"),
    squash ("wktSquash"),
    stairClimbing ("wktStairClimbing"),
    surfingSports ("wktSurfingSports"),
    tableTennis ("wktTableTennis"),
    tennis ("wktTennis"),
    trackAndField ("wktTrackAndField"),
    traditionalStrengthTraining ("wktTraditionalStrengthTraining"),
    volleyball ("wktVolleyball"),
    waterFitness ("wktWaterFitness"),
    waterPolo ("wktWaterPolo"),
    waterSports ("wktWaterSports"),
    wrestling ("wktWrestling"),
    barre ("wktBarre"),
    coreTraining ("wktCoreTraining"),
    crossCountrySkiing ("wktCrossCountrySkiing"),
    downhillSkiing ("wktDownhillSkiing"),
    flexibility ("wktFlexibility"),
    /**
     * The code is "wktHIIT", not "wktHiit". A lookup with different letter case finds nothing.
     */
    hiit ("wktHIIT"),
    jumpRope ("wktJumpRope"),
    kickboxing ("wktKickboxing"),
    pilates ("wktPilates"),
    snowboarding ("wktSnowboarding"),
    stairs ("wktStairs"),
    stepTraining ("wktStepTraining"),
    wheelchairWalkPace ("wktWheelchairWalkPace"),
    wheelchairRunPace ("wktWheelchairRunPace"),
    taiChi ("wktTaiChi"),
    handCycling ("wktHandCycling"),
    zumba ("wktZumba"),
    /**
     * "wktP90X" has an upper-case X, while the entry name `p90x` is lower-case.
     */
    p90x ("wktP90X"),
    insanity ("wktInsanity"),
    /**
     * This code also contains a space ("wktCircuit Training"), unlike the name `circuitTraining`.
     */
    circuitTraining ("wktCircuit Training"),
    trx ("wktTRX"),
    kettlebell ("wktKettlebell"),
    baseRide ("wktBaseRide"),
    baseRun ("wktBaseRun"),
    fartlek ("wktFartlek"),
    hillsRide ("wktHillsRide"),
    hillsRun ("wktHillsRun"),
    intervalsRide ("wktIntervalsRide"),
    intervalsRun ("wktIntervalsRun"),
    jogging ("wktJogging"),
    longRun ("wktLongRun"),
    progression ("wktProgression"),
    recoveryRide ("wktRecoveryRide"),
    recoveryRun ("wktRecoveryRun"),
    tempoRide ("wktTempoRide"),
    tempoRun ("wktTempoRun"),
    longRide ("wktLongRide"),
    mountainBiking ("wktMountainBiking"),
    road ("wktRoad"),
    orangeTheory ("wktOrangeTheory"),
    peloton ("wktPeloton"),
    tabata ("wktTabata"),
    intervals ("wktIntervals"),
    bootCamp ("wktBootCamp"),
    sleep ("wktSleep"),
    /**
     * `custom` and `basecamp` are ordinary entries with their own codes. Nothing in the lookup
     * treats them differently from the rest.
     */
    custom ("wktCustom"),
    basecamp ("wktBasecamp"),
    discSports ("wktDiscSports"),
    fitnessGaming ("wktFitnessGaming"),
    sevenMinuteWorkout ("wktSevenMinuteWorkout"),
    runWalk ("wktRunWalk"),
    pickleball ("wktPickleball"),
    swimBikeRun ("wktSwimBikeRun"),
    transition ("wktTransition"),
    /**
     * `sumhiit` uses "wktSumhiit", which has different capitals from the `hiit` code "wktHIIT".
     */
    sumhiit ("wktSumhiit");

    companion object {
        /**
         * Maps each string code to its entry. It is filled only in `init`, so it reflects the
         * codes as they were then.
         */
        private val map = HashMap<String, DefaultWorkoutType>()

        /**
         * Entries are added in declaration order. A repeated code would leave the later entry in
         * the table.
         */
        init {
            for (quality in values()) {
                map[quality.value] = quality
            }
        }

        /**
         * Returns null for any string not in the table, including an empty string or a different
         * letter case. For example, `fromString("wktRunning")` gives `running`, but
         * `fromString("wktrunning")` gives null.
         */
        fun fromString(type:String) = map[type]
    }
}
