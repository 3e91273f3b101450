/*
 * Builds badge sections from a list result by passing each map element to
 * functions.getBadgeSection with the given userId and keeping the non-null ones.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlBadgeSection
import com.google.firebase.functions.HttpsCallableResult

internal class BadgeSectionsCallback(val completion: (List<SqlBadgeSection>?, Error?)->Unit, val functions: FirebaseFunctions, val userId: String) : Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        if(result.data is MutableList<*>)
        {
            val data = result.data as MutableList<MutableMap<*, *>>
            var sections = mutableListOf<SqlBadgeSection>()
            for(item in data)
            {
                val badgeSection = functions.getBadgeSection(item, userId)
                if(badgeSection != null)
                {
                    sections.add(badgeSection)
                }
            }
            // An empty list is reported as (null, Error()), the same as a non-list result, whether
            // there were no items or none of them converted.
            if(sections.size > 0)
            {
                completion(sections, null)
                return
            }
        }
        completion(null, Error())
    }
}
