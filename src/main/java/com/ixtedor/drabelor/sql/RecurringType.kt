/*
 * The two recurrence periods, month and year, with integer codes 0 and 1.
 */
package com.ixtedor.drabelor.sql

enum class RecurringType(var value: Int)
{
    month(0),
    year(1);
}
