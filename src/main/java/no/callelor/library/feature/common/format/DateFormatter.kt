package no.callelor.library.feature.common.format

import java.text.SimpleDateFormat
import java.util.Date

/** Dates as the user reads them, in this machine's time zone: 24.12.2025 14:30. */
class DateFormatter {
    fun format(date: Date): String = SimpleDateFormat("dd.MM.yyyy HH:mm").format(date)

    fun format(epochMillis: Long): String = format(Date(epochMillis))

    fun formatDate(date: Date): String = format(date)

    fun formatTimestamp(epochSeconds: Long): String = format(epochSeconds * 1000)
}
