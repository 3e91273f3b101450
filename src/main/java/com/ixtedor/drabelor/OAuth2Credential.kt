/*
 * Holds OAuth 2 client settings; responseCode starts at -1.
 */
package com.ixtedor.drabelor

class OAuth2Credential
{
    var clientID = ""
    var secret = ""
    var authURL = ""
    var tokenURL = ""
    var redirectURI = ""
    var responseCode = -1
}
