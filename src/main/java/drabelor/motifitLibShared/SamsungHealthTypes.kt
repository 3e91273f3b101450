/*
 * Maps exercise kinds to integer codes grouped by thousands: the leading digits give the category
 * and the last three give the position within it, so 4003 is the third entry of the 4XXX group.
 * fromInt turns a code back into its constant through a map built once from all values, and
 * returns null for any undeclared code, including gaps inside a group.
 */
package drabelor.motifitLibShared

enum class SamsungHealthTypes(var value: Int) {
    /**
     * Code 0 lies outside every numbered group.
     */
    custom(0),

    /**
     * The 1XXX group holds on-foot activities.
     */
    walking(1001),
    running(1002),

    /**
     * The 2XXX group holds bat-and-ball sports.
     */
    baseball(2001),
    softball(2002),
    cricket(2003),

    golf(3001),
    billiards(3002),
    bowling(3003),

    /**
     * The 4XXX group holds team ball sports.
     */
    hockey(4001),
    rugby(4002),
    basketball(4003),
    soccer(4004),
    handball(4005),
    americanFootball(4006),

    volleyball(5001),
    beachVolleyball(5002),

    /**
     * The 6XXX group holds racket sports.
     */
    squash(6001),
    tennis(6002),
    badminton(6003),
    tableTennis(6004),
    racquetball(6005),

    // 7XXX Fighting sports

    boxing(7002),
    /**
     * This group starts at 7002, so fromInt(7001) returns null.
     */
    martialArts(7003),

    // 8XXX Dance

    ballet(8001),
    dancing(8002),
    ballroomDancing(8003),

    // 9XXX Yoga

    pilates(9001),
    yoga(9002),

    // 10XXX Daily workout

    stretching(10001),
    jumpRope(10002),
    hulaHooping(10003),
    pushups(10004),
    pullups(10005),
    situps(10006),
    circuitTraining(10007),
    mountainClimbers(10008),
    jumpingJacks(10009),
    burpee(10010),
    benchPress(10011),
    squats(10012),
    lunges(10013),
    legPresses(10014),
    legExtensions(10015),
    legCurls(10016),
    backExtensions(10017),
    latPullDowns(10018),
    deadlifts(10019),
    shoulderPress(10020),
    frontRaises(10021),
    lateralRaises(10022),
    crunches(10023),
    legRaises(10024),
    plank(10025),
    armCurls(10026),
    armExtensions(10027),

    // 11XXX Extreme

    inlineSkating(11001),
    hangGliding(11002),
    pistolShooting(11003),
    archery(11004),
    horseBackRiding(11005),
    /**
     * Code 11006 is skipped, so fromInt(11006) gives null.
     */
    cycling(11007),
    flyingDisc(11008),
    rollerSkating(11009),

    // 12XXX Class Exercises

    aerobics(12001),

    // 13XXX Outdoors Activities

    hiking(13001),
    rockClimbing(13002),
    backpacking(13003),
    mountainBiking(13004),
    orienteering(13005),

    // 14XXX Water sports

    swimming(14001),
    aquarobics(14002),
    canoeing(14003),
    sailing(14004),
    scubaDiving(14005),
    snorkeling(14006),
    kayaking(14007),
    kiteSurfing(14008),
    rafting(14009),
    /**
     * Kept apart from rowingMachine at 15004; each code resolves to its own constant.
     */
    rowingMachineGeneral(14010),
    windSurfing(14011),
    yachting(14012),
    waterSkiing(14013),

    // 15XXX Exercise equipment

    stepMachine(15001),
    weightMachine(15002),
    exerciseBike(15003),
    rowingMachine(15004),
    treadmill(15005),
    elliptical(15006),

    // 16XXX Winter sports

    crossCountrySkiing(16001),
    downhillSkiing(16002),
    iceDancing(16003),
    iceSkating(16004),
    /**
     * Code 16005 is absent, so fromInt(16005) returns null.
     */
    iceHockey(16006),
    snowboarding(16007),
    alpineSkiing(16008),
    snowShoeing(16009);

    companion object {
        /**
         * Codes are unique, so associateBy keeps exactly one constant per key.
         */
        private val map = values().associateBy(
            SamsungHealthTypes::value
        )

        /**
         * E.g. fromInt(14007) gives kayaking, while fromInt(99) gives null.
         */
        fun fromInt(type: Int) = map[type]
    }
}
