/*
 * Lists the four modes: create, edit, view and copy.
 */
package com.ixtedor.drabelor.activities

enum class CustomWorkoutContentType{
    create,
    edit,
    view,
    copy
}
