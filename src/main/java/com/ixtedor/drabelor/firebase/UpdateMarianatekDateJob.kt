/*
 * Writes a FirestoreDateFirstPromptedToSign record, converted with toDict, to a Firestore document
 * whose id joins its user id and membership id. With no reference on the server nothing is
 * written; otherwise the outcome is only logged, through both a completion and a failure listener.
 * The top-level function just builds and runs the job.
 */
package com.ixtedor.drabelor.firebase

class UpdateMarianatekDateJob(
    private val dateFirstPromptedToSign: FirestoreDateFirstPromptedToSign,
    private val server: FirebaseServer
) {
    fun run() {
        val map = dateFirstPromptedToSign.toDict()
        // Document id is "<marianaTekUserId>_<membershipId>"
        val docName = "${dateFirstPromptedToSign.marianaTekUserId}_${dateFirstPromptedToSign.membershipId}"
        motiFitLib.debugLog("AgreementTest marianatekDateFirstPromptedListenerRef ${server.marianatekDateFirstPromptedRef}")
        // A null reference skips the write, leaving only the log above.
        server.marianatekDateFirstPromptedRef?.let { ref ->
            ref.document(docName).set(map)
                .addOnCompleteListener { task ->
                    when {
                        task.isSuccessful -> motiFitLib.debugLog("AgreementTest updateMarianatekDateFirstPrompted successfully wrote document")
                        // A failed write is logged here and again by the failure listener.
                        task.exception != null -> motiFitLib.debugLog("AgreementTest updateMarianatekDateFirstPrompted Failed to write document it.exception ${task.exception}")
                        else -> motiFitLib.debugLog("AgreementTest updateMarianatekDateFirstPrompted Failed to write")
                    }
                }
                .addOnFailureListener { e ->
                    motiFitLib.debugLog("AgreementTest updateMarianatekDateFirstPrompted error $e")
                }
        }
    }
}

/**
 * The job body of firebaseServerUpdateMarianatekDateFirstPrompted: writes the date through
 * UpdateMarianatekDateJob.
 */
internal fun firebaseServerUpdateMarianatekDateFirstPromptedJob(dateFirstPromptedToSign: FirestoreDateFirstPromptedToSign, server: FirebaseServer) {
    UpdateMarianatekDateJob(dateFirstPromptedToSign, server).run()
}
