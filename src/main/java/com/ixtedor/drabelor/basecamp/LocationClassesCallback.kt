package com.ixtedor.drabelor.basecamp

/**
 * Adapts the two-argument callback to the three-argument completion, always passing a null error.
 */
internal class LocationClassesCallback(
    private val completion: (List<MarianaTekClass>, Boolean, String?) -> Unit
) : (List<MarianaTekClass>, Boolean) -> Unit {

    override fun invoke(classes: List<MarianaTekClass>, finished: Boolean) {
        completion.invoke(classes, finished, null)
    }
}
