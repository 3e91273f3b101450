/*
 * Distinguishes a profile picture from a badge image as picture kinds.
 */
package com.ixtedor.drabelor.sql

enum class ProfilePictureType
{
    profilePicture,
    badge
}
