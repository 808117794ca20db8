package no.callelor.feltlogger.features.harvest.assortment.ui.format

import no.callelor.feltlogger.features.status.appendIfNotBlank

/** An assortment's title: its number and name, "a" and "b" reading "a-b"; a blank name is left out. */
object TitleFormatter {
    fun appendIfNotBlank(text: String, suffix: String): String = text.appendIfNotBlank(suffix)
}
