/*
 * Forwards a chain's classes and finished flag unchanged to its completion;
 * LocationClassesRecursiveHandler creates one for each next page.
 */
package com.ixtedor.drabelor.basecamp

internal class RecursiveLocationClassesCallback(
    private val completion: (List<MarianaTekClass>, Boolean) -> Unit
) : (List<MarianaTekClass>, Boolean) -> Unit {

    override fun invoke(recursiveClasses: List<MarianaTekClass>, finished: Boolean) {
        completion.invoke(recursiveClasses, finished)
    }
}
