/*
 * Holds a mutable access token, refresh token and optional expiry date.
 */
package com.ixtedor.drabelor.basecamp

import java.util.Date

class MarianaTekAuthCredentials(
    var accessToken: String,
    var refreshToken: String,
    var expiresOn: Date?
)
