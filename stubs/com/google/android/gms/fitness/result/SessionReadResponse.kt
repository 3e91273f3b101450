// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: the answer to a SessionReadRequest.
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Session

class SessionReadResponse internal constructor(val sessions: List<Session>)
