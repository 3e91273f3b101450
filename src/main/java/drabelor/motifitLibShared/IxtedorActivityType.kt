package drabelor.motifitLibShared

/**
 * Each constant is identified by its value, not its ordinal. fromInt and the name table in
 * fromString both key on these numbers, so existing numbers must not be changed or reused. A new
 * constant needs an entry in fromString too, or lookup by name will not find it.
 */
enum class IxtedorActivityType(var value: Int) {
    /// A standard type for all workouts that don't fit into other categories.
    other(0),
    /// Activity that involves various types of football.
    americanFootball(1),
    /// Archery is the art, sport, or practice of shooting arrows with a bow.
    archery(2),
    /// Australian Football is a contact sport played between two teams of 18 players on an oval field.
    australianFootball(3),
    /// Badminton is a racquet sport played using racquet to hit a shuttle. It may be played as singles with each side having one player or doubles with each side having two players.
    badminton(4),
    /// Barre is a full body workout using a room and equipment like a ballet barre to perform modified ballet and pilates vocabulary along with isometric positions for resistance training.
    barre(5),
    /// The most popular bat-and-ball game in the United States, baseball is played between two teams of nine players on a diamond-shaped field.
    baseball(6),
    /// Basketball is a team game. In the United States, the professional league is the NBA.
    basketball(7),
    /// In bowling, a player rolls a bowling ball down an alley toward 10 bowling pins with the goal of knocking them down.
    bowling(8),
    /// Boxing is a combat sport in which two people engage in a contest of strength and endurance, either for recreation or for competition.
    boxing(9),
    /// For cardio classes.
    cardio(10),
    /// Climbing involves scaling artificial structures or natural rock formations. It's undertaken both indoor and outdoor.
    climbing(11),
    /// Core training focuses on developing the muscles in your midsection. These include your abs and the muscles of the lower back.
    coreTraining(12),
    /// The sport of cricket is a bat-and-ball game played between two teams of 11 players on a field that features a 22-yard pitch with a wicket at each end.
    cricket(13),
    /// Cross country skiing is a sport that includes nordic skiing, including cross country including biathlon and Nordic combined.
    crossCountrySkiing(14),
    /// A workout that uses variety in intensity or movement.
    crossTraining(15),
    /// Curling is a sport that has athletes sliding stones. There are a lot of rules about how to properly deliver a stone.
    curling(16),
    /// Cycling is using a bike to make your way from Point A to Point B at a nice, steady clip.
    cycling(17),
    /// Engaging in dance as an exercise or cardio, for classes that focus on dancing moves.
    dance(18),
    /// Downhill skiing involves steep mountain slopes, lifts, and snowy and icy conditions.
    downhillSkiing(19),
    /// The elliptical trainer, also known as an elliptical machine or cross trainer, is a stationary exercise machine used for simulating walking or running without causing excessive stress on joints.
    elliptical(20),
    /// Equestrian sports cover all activities of equestrianism, including dressage, show jumping, and eventing.
    equestrianSports(21),
    /// Fencing is a sport built upon physical skill: the use of weapons; defensive tactics; point control; accuracy; speed; elements of fitness; and generalship in timing, tactics, and strategy.
    fencing(22),
    /// The time spent waiting for the perfect catch.
    fishing(23),
    /// Flexibility, Stretching, and Cooldowns.
    flexibility(24),
    /// Functional strength training involves exercises that train strength, balance, and coordination and use two or more joints and many muscles.
    functionalStrengthTraining(25),
    /// The goal of golf is simple. Hit the ball into the hole in a predetermined number of shots.
    golf(26),
    /// A full body workout to develop physical control, strength, flexibility, grace, kinesthetic awareness and coordination.
    gymnastics(27),
    /// The game of handball is a sport that involves ball throwing skills, as well as a degree of strength and agility.
    handball(28),
    /// HandCycling is a use the arms instead of the feet type of bike riding.
    handCycling(29),
    /// A workout that alternates short periods of intense anaerobic exercise with less intense recovery periods.
    highIntensityIntervalTraining(30),
    /// Hiking is a long, vigorous walk, usually on trails or footpaths in the countryside.
    hiking(31),
    /// Hockey is a sport in which two teams play against each other by trying to maneuver a ball or a puck into the goal using a hockey stick.
    hockey(32),
    /**
     * Like basecamp, this entry carries no description of its own.
     */
    hunting(33),
    /// The jump rope is one of the world's oldest toys. All you need is a rope and the willingness to jump — over and over and over.
    jumpRope(34),
    /// Kickboxing is a group of stand-up combat sports based on kicking and punching.
    kickboxing(35),
    /// Lacrosse is a team sport played with a long-handled stick with a net pouch and a ball.
    lacrosse(36),
    /// An up-close-and-personal way to get a good workout.
    martialArts(37),
    /// Mind and Body workouts include yoga and tai chi
    mindAndBody(38),
    /// The sports and activities performed using paddles, such as canoeing, kayaking and stand-up paddling (SUP).
    paddleSports(39),
    /// A form of exercise that focuses on the core and pelvic floor muscles, improving cohesion and balance.
    pilates(40),
    /// activity for children, includes various activities
    play(41),
    /// Preparation before a workout and recovery after it.
    preparationAndRecovery(42),
    /// Racquetball is a racquet sport played by two or four players (doubles racquetball) of similar ability on a four-walled court of specific dimensions.
    racquetball(43),
    /// Rowing a rowboat or scull with oars on the water or on an indoor machine.
    rowing(44),
    /// Rugby league is a full contact sport played by two teams of 13 players on a rectangular grass playing field, with H-shaped goal posts at each end.
    rugby(45),
    /// Running increases your heart rate and helps you cover longer distances in less time.
    running(46),
    /// Sailing is sport of propelling a vessel across water using the power of the wind.
    sailing(47),
    /// Skating sports are competitive sports that involve skateboarding, roller skating, or ice skating.
    skatingSports(48),
    /// Snowboarding is a recreation that involves descending a slope covered in snow while standing on a snowboard thats attached to the rider's feet.
    snowboarding(49),
    /// Sports performed in snow that require equipment such as skis.
    snowSports(50),
    /// The world's most popular sport, soccer is a game played between two teams of 11 players with a round, inflated ball on a rectangular grass field with a goal at each end.
    soccer(51),
    /// Softball has a larger, softer ball than a baseball. It is played widely during summer.
    softball(52),
    /// Squash is a racquet sport played by raquet and a hollow rubber ball. One or two players on a four-walled court alternately strike the ball.
    squash(53),
    /// Stair climbing increases your heart rate intensifies targeted muscle groups and helps you lose weight.
    stairClimbing(54),
    /// Walking up and down stairs increases your heart rate intensifies targeted muscle groups and helps you lose weight.
    stairs(55),
    /// A workout that builds strength and cardio on a step machine or without equipment.
    stepTraining(56),
    /// Hawaii gave us the sport of surfing. Now it's a staple of Southern California culture.
    surfingSports(57),
    /// Swimming is self-propulsion of a person through water, specifically for the purposes of recreation, exercise, sports, military training, and survival.
    swimming(58),
    /// Table tennis, also known as ping-pong, is a sport played on a flat table by hitting a ball back and forth using a racket made of wood and rubber.
    tableTennis(59),
    /// Tai chi developed as a martial art and is often practiced for its defense training, health benefits, and longevity.
    taiChi(60),
    /// Tennis is a racquet sport that is played individually (singles) against a single opponent or between two teams of two players each (doubles).
    tennis(61),
    /// Track and field is an athletic sport that includes competitions based on running, jumping, and throwing skills.
    trackAndField(62),
    /// Training that includes traditional activities like dumbbell strength training etc.
    traditionalStrengthTraining(63),
    /// Volleyball is a team sport in which two teams of six players are separated by a net.
    volleyball(64),
    /// Going for a stroll is one of the most overlooked ways of staying healthy.
    walking(65),
    /// Water fitness is any form of exercise in water intended to improve health and physical fitness.
    waterFitness(66),
    /// Water polo is a ball team sport played in the water between two teams of seven players.
    waterPolo(67),
    /// Sports performed on water such as rafting, kayaking, and fishing.
    waterSports(68),
    /// Pushing a wheelchair at walking pace.
    wheelchairWalkPace(69),
    /// Pushing a wheelchair at running pace.
    wheelchairRunPace(70),
    /// One-on-one hand-to-hand fighting between two people along with a referee
    wrestling(71),
    /// Thousands of years ago, people in India discovered yoga. And people keep going back for more.
    yoga(72),
    /// Combination workouts designed to offer people more than just the standard cardio/strength training
    crossfit(73),
    /// A structured cardio class with stationary bike
    spinning(74),
    /// A structured game played as a team or individually.
    sports(75),
    /// Walk or run on a treadmill
    treadmill(76),
    /**
     * Like hunting, this entry carries no description of its own.
     */
    basecamp(77),
    /// Disc Sports includes activities with any kind of flying disc
    discSports(78),
    /// Workouts mimicking video games
    fitnessGaming(79),
    /// Pickleball is a paddle sport played with a perforated whiffle-type ball on a court similar in size to a badminton court
    pickleball(80),



// Other

    /// The time spent swimming, biking, and running in a triathlon or multi-sport workout.
    swimBikeRun(81),
    /// The time spent transitioning between, swimming, biking, and running in a triathlon or multi-sport workout.
    transition(82),
    /**
     * Values jump from 82 to 88. The numbers 83 to 87 appear only as names in fromString and have
     * no constant here.
     */
    sumhiit(88);

    companion object {
        /**
         * associateBy keeps the last constant for a repeated value, so values must stay unique for
         * fromInt to reach every constant.
         */
        private val map = IxtedorActivityType.values().associateBy(IxtedorActivityType::value)
        /**
         * Returns null for any number without a constant, including 83 to 87.
         */
        fun fromInt(type: Int) = map[type]

        /**
         * Matching is exact and case-sensitive against the names in the table below. Returns null
         * when the name is absent. It also returns null when the name is present but its number
         * has no constant, as with "power" (83) through "groundContactTime" (87).
         */
        fun fromString(type: String): IxtedorActivityType? {
            // The table is rebuilt on every call. Its names are spelled like the constants, but it
            // is kept by hand, separate from the enum.
            val map = mapOf<String, Int>(
                    "other" to 0,
                    "americanFootball" to 1,
                    "archery" to 2,
                    "australianFootball" to 3,
                    "badminton" to 4,
                    "barre" to 5,
                    "baseball" to 6,
                    "basketball" to 7,
                    "bowling" to 8,
                    "boxing" to 9,
                    "cardio" to 10,
                    "climbing" to 11,
                    "coreTraining" to 12,
                    "cricket" to 13,
                    "crossCountrySkiing" to 14,
                    "crossTraining" to 15,
                    "curling" to 16,
                    "cycling" to 17,
                    "dance" to 18,
                    "downhillSkiing" to 19,
                    "elliptical" to 20,
                    "equestrianSports" to 21,
                    "fencing" to 22,
                    "fishing" to 23,
                    "flexibility" to 24,
                    "functionalStrengthTraining" to 25,
                    "golf" to 26,
                    "gymnastics" to 27,
                    "handball" to 28,
                    "handCycling" to 29,
                    "highIntensityIntervalTraining" to 30,
                    "hiking" to 31,
                    "hockey" to 32,
                    "hunting" to 33,
                    "jumpRope" to 34,
                    "kickboxing" to 35,
                    "lacrosse" to 36,
                    "martialArts" to 37,
                    "mindAndBody" to 38,
                    "paddleSports" to 39,
                    "pilates" to 40,
                    "play" to 41,
                    "preparationAndRecovery" to 42,
                    "racquetball" to 43,
                    "rowing" to 44,
                    "rugby" to 45,
                    "running" to 46,
                    "sailing" to 47,
                    "skatingSports" to 48,
                    "snowboarding" to 49,
                    "snowSports" to 50,
                    "soccer" to 51,
                    "softball" to 52,
                    "squash" to 53,
                    "stairClimbing" to 54,
                    "stairs" to 55,
                    "stepTraining" to 56,
                    "surfingSports" to 57,
                    "swimming" to 58,
                    "tableTennis" to 59,
                    "taiChi" to 60,
                    "tennis" to 61,
                    "trackAndField" to 62,
                    "traditionalStrengthTraining" to 63,
                    "volleyball" to 64,
                    "walking" to 65,
                    "waterFitness" to 66,
                    "waterPolo" to 67,
                    "waterSports" to 68,
                    "wheelchairWalkPace" to 69,
                    "wheelchairRunPace" to 70,
                    "wrestling" to 71,
                    "yoga" to 72,
                    "crossfit" to 73,
                    "crossfit" to 73,
                    "spinning" to 74,
                    "sports" to 75,
                    "treadmill" to 76,
                    "basecamp" to 77,
                    "discSports" to 78,
                    "fitnessGaming" to 79,
                    "pickleball" to 80,
                    "swimBikeRun" to 81,
                    "transition" to 82,
                    "power" to 83,
                    "cadence" to 84,
                    "strideLength" to 85,
                    "verticalOscillation" to 86,
                    "groundContactTime" to 87,
                    "sumhiit" to 88)
            // The name goes to a number first, and fromInt then turns the number into a constant.
            val intWorkout = map[type]
            if(intWorkout != null)
                return fromInt(intWorkout)
            return null
        }
    }
}
