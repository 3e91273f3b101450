// Stand-in for the Firebase Functions SDK's call result, not the real library: holds the decoded answer (maps, lists, strings, numbers, booleans).
package com.google.firebase.functions

class HttpsCallableResult internal constructor(val data: Any?)
