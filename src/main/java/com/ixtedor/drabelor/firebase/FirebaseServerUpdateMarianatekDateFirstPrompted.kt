package com.ixtedor.drabelor.firebase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Marianatek Date First Prompted To Sign: runs the update job and waits for it to finish
suspend fun firebaseServerUpdateMarianatekDateFirstPrompted (dateFirstPromptedToSign: FirestoreDateFirstPromptedToSign, server: FirebaseServer){

    // The job runs in GlobalScope, so cancelling the caller ends the wait but not the update.
    GlobalScope.launch{

        firebaseServerUpdateMarianatekDateFirstPromptedJob (dateFirstPromptedToSign, server)

    }.join()

}
