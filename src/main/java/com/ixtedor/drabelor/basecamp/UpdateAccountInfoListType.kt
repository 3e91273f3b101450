/*
 * Gson TypeToken that captures a nullable raw Map type for parsing account update replies.
 */
package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

class UpdateAccountInfoListType : TypeToken<Map<*, *>?>()
