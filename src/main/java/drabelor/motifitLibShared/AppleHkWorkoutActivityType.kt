/*
 * Gives each workout activity a fixed integer code and converts codes back to entries. The codes
 * run 1 to 80 without gaps, and `other` stands apart at 3000. The companion object builds a
 * reverse lookup table once, when the class is first initialized, and `fromInt` reads from that
 * table.
 */
package drabelor.motifitLibShared

/**
 * `value` is the integer code. `fromInt` looks codes up through the table, not through a scan of
 * the entries.
 */
enum class AppleHkWorkoutActivityType(var value: Int) {
    americanFootball(1),
    archery(2),
    australianFootball(3),
    badminton(4),
    baseball(5),
    basketball(6),
    bowling(7),
    boxing(8),
    climbing(9),
    cricket(10),
    crossTraining(11),
    curling(12),
    cycling(13),
    dance(14),
    danceInspiredTraining(15),
    elliptical(16),
    equestrianSports(17),
    fencing(18),
    fishing(19),
    functionalStrengthTraining(20),
    golf(21),
    gymnastics(22),
    handball(23),
    hiking(24),
    hockey(25),
    hunting(26),
    lacrosse(27),
    martialArts(28),
    mindAndBody(29),
    mixedMetabolicCardioTraining(30),
    paddleSports(31),
    play(32),
    preparationAndRecovery(33),
    racquetball(34),
    rowing(35),
    rugby(36),
    running(37),
    sailing(38),
    skatingSports(39),
    snowSports(40),
    soccer(41),
    softball(42),
    squash(43),
    stairClimbing(44),
    surfingSports(45),
    swimming(46),
    tableTennis(47),
    tennis(48),
    trackAndField(49),
    traditionalStrengthTraining(50),
    volleyball(51),
    walking(52),
    waterFitness(53),
    waterPolo(54),
    waterSports(55),
    wrestling(56),
    yoga(57),
    barre(58),
    coreTraining(59),
    crossCountrySkiing(60),
    downhillSkiing(61),
    flexibility(62),
    highIntensityIntervalTraining(63),
    jumpRope(64),
    kickboxing(65),
    pilates(66),
    snowboarding(67),
    stairs(68),
    stepTraining(69),
    wheelchairWalkPace(70),
    wheelchairRunPace(71),
    taiChi(72),
    mixedCardio(73),
    handCycling(74),
    discSports(75),
    fitnessGaming(76),
    cardioDance(77),
    socialDance(78),
    pickleball(79),
    cooldown(80),
    /**
     * The code 3000 sits well outside the 1–80 run, so it cannot clash with the numbered entries.
     */
    other(3000);

    companion object {
        /**
         * Maps each code to its entry. The table is filled only in `init`, so it holds the codes
         * as they were at that moment.
         */
        private val map = HashMap<Int, AppleHkWorkoutActivityType>()

        /**
         * Each entry is added in declaration order. If two entries ever shared a code, the later
         * one would replace the earlier one.
         */
        init {
            for (quality in AppleHkWorkoutActivityType.values()) {
                map[quality.value] = quality
            }
        }

        /**
         * Returns null for any code not in the table, such as 0, 81 or a negative number. For
         * example, `fromInt(37)` gives `running` and `fromInt(3000)` gives `other`.
         */
        fun fromInt(type:Int): AppleHkWorkoutActivityType? = map[type]
    }
}
