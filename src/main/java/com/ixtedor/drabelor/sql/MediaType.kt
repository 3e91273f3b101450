/*
 * Media kinds; image is the only one declared.
 */
package com.ixtedor.drabelor.sql

enum class MediaType
{
    image
}
