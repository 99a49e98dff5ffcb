/*
 * Formats dates for display by distance from the current day in the system time zone. Dates from
 * today show only the 24-hour time, dates from yesterday add a localized label, and all other
 * dates add a localized medium date in front of the time.
 */
package de.quarilio.hypro.util

import android.content.Context
import de.quarilio.hypro.R
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/**
 * Built lazily on first use; the fixed US locale keeps the digits in a constant 24-hour form.
 */
private val timeFormat: DateTimeFormatter by lazy {
    DateTimeFormatter.ofPattern("HH:mm", Locale.US)
}

private val dateFormat: DateTimeFormatter by lazy {
    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
}

fun Date.toZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(this.toInstant(), ZoneId.systemDefault())

/**
 * Counts whole calendar days from the date to today after truncating both to midnight: yesterday
 * gives 1, and future dates give negative numbers, which fall into the full date branch below.
 */
fun Date.offsetFromToday(): Long {
    val day0 = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
    val date = this.toZonedDateTime().truncatedTo(ChronoUnit.DAYS)

    return ChronoUnit.DAYS.between(date, day0)
}


private fun fmtTime(time: ZonedDateTime): String = timeFormat.format(time)

private fun fmtDate(time: ZonedDateTime): String = dateFormat.format(time)

fun Context.getFancyDateString(date: Date): String {

    val offset = date.offsetFromToday()
    val time = date.toZonedDateTime()

    return when (offset) {
        0L -> fmtTime(time)
        1L -> "${getString(R.string.yesterday)} ${fmtTime(time)}"
        else -> "${fmtDate(time)} ${fmtTime(time)}"
    }
}
