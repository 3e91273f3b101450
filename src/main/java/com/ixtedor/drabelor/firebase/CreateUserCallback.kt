package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class CreateUserCallback(val completion: (String?, Error?)->Unit) : Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        if(result.data is MutableMap<*, *>)
        {
            val data: MutableMap<*, *> = result.data as MutableMap<*, *>
            if(data["data"] is String)
            {
                val newData = data["data"] as String;
                // Stores the returned id in userSettings before completion runs. A non-string
                // "data" skips both, and completion gets (null, null).
                userSettings.sqlId = newData;
                completion(newData, null);
                return
            }
        }
        completion(null, null)
    }
}
