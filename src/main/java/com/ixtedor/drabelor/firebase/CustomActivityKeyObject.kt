package com.ixtedor.drabelor.firebase

/**
 * One entry of the custom activity keys read with the workout types. FirebaseUserSettings only
 * declares a list of these; no member of an entry is read in this app.
 */
class CustomActivityKeyObject
