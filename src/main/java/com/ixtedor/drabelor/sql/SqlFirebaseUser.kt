/*
 * Pairs a Firebase id with an optional email address.
 */
package com.ixtedor.drabelor.sql

class SqlFirebaseUser(var Email: String? = null, var FirebaseId: String)
