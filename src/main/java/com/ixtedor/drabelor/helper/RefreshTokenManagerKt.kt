/*
 * Holds one shared RefreshTokenManager, so every caller shares its in-progress guard.
 */
@file:JvmName("RefreshTokenManagerKt")

package com.ixtedor.drabelor.helper

var refreshTokenManager = RefreshTokenManager()
