/*
 * Maps membership kinds to integer codes, and from throws NoSuchElementException when no constant
 * matches.
 */
package drabelor.motifitLibShared

enum class MembershipType(var value: Int) {
    proLifetime(0),
    trial(1),
    free(2);

    companion object
    {
        fun from(findValue: Int): MembershipType = MembershipType.values().first{it.value == findValue}
    }

}
