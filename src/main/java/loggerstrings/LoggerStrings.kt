package loggerstrings

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package loggerstrings. A string points at its (offset, size) entry in
// composeResources/loggerstrings/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/loggerstrings/drawable/.

object LoggerStrings

val LoggerStrings.keyFiguresSummaryLabel: StringResource get() = packedString("loggerstrings", "key_figures_summary_label", 10, 57, 10, 53)

val LoggerStrings.producedSeriesLabel: StringResource get() = packedString("app", "forwarded_load_produced", 16015, 43, 15743, 43)

val LoggerStrings.forwardedSeriesLabel: StringResource get() = packedString("app", "forwarded", 17924, 33, 17676, 29)

val LoggerStrings.forwarded: StringResource get() = LoggerStrings.forwardedSeriesLabel

val LoggerStrings.produced: StringResource get() = LoggerStrings.producedSeriesLabel
