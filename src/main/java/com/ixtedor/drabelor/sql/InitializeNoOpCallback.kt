/*
 * An empty no-argument callback for calls whose completion needs no action.
 */
package com.ixtedor.drabelor.sql

val InitializeNoOpCallback : () -> Unit = {}
