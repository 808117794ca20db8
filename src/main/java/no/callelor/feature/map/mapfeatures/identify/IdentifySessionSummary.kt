package no.callelor.feature.map.mapfeatures.identify

import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * Per-session rollup of identify activity. Built up via [withLayer]
 * as results arrive, then summarised into the
 * `Identify <sid> <event> in <ms> ms: ...` line.
 */
data class IdentifySessionSummary(
    val sessionId: String,
    val started: TimeMark = TimeSource.Monotonic.markNow(),
    val outcomes: Map<String, LayerOutcome> = emptyMap(),
    /** Layer reported as the direct hit, or `null` if none. */
    val directHitLayer: String? = null,
) {
    fun withLayer(layer: String, hits: Int, status: String): IdentifySessionSummary {
        val outcome = when {
            // Hits take precedence, so a layer reporting hits alongside an error status is counted
            // as hits.
            hits > 0 -> LayerOutcome.Hits(hits)
            status.isNotBlank() -> {
                // Pull just the HTTP status code if present,
                // else strip URLs and truncate the error text.
                val code = STATUS_CODE_PATTERN.find(status)?.groupValues?.get(1)
                // The elvis covers the whole cleanup chain: "...status code 503" yields "503"
                // as-is; only non-matching text is cleaned and cut to 60 chars.
                val reason = code ?: status
                    .replace(URL_PATTERN, "")
                    .replace(Regex("\\s+"), " ")
                    .trim()
                    .take(STATUS_REASON_MAX_LEN)
                LayerOutcome.Failed(reason)
            }
            else -> LayerOutcome.Empty
        }
        // A repeated layer replaces its earlier outcome; copy keeps started, so timing spans the
        // whole session.
        return copy(outcomes = outcomes + (layer to outcome))
    }

    fun summarize(event: String): String {
        val hits = outcomes.mapNotNull { (l, o) -> when (o) {
            is LayerOutcome.Hits -> "$l:${o.count}"
            else -> null
        } }
        val empty = outcomes.filterValues { it is LayerOutcome.Empty }.keys
        val failed = outcomes.mapNotNull { (l, o) -> when (o) {
            is LayerOutcome.Failed -> "$l:${o.reason}"
            else -> null
        } }
        return buildString {
            append("Identify ")
            append(sessionId.take(SHORT_SID_LEN))
            append(" ")
            append(event)
            append(" in ")
            append(started.elapsedNow().inWholeMilliseconds)
            append(" ms: ")
            append(outcomes.size).append(" layers")
            append(", hits=").append(hits)
            append(", empty=").append(empty)
            // Hits and empty always print, even as [], while failed and directHit appear only when
            // present.
            if (failed.isNotEmpty()) append(", failed=").append(failed)
            if (directHitLayer != null) append(", directHit=").append(directHitLayer)
        }
    }

    companion object {
        private val STATUS_CODE_PATTERN = Regex("status code (\\d{3})")
        private val URL_PATTERN = Regex("\"?https?://\\S+")
        private const val SHORT_SID_LEN = 8
        private const val STATUS_REASON_MAX_LEN = 60
    }
}
