package sharedstrings

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package sharedstrings. A string points at its (offset, size) entry in
// composeResources/sharedstrings/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/sharedstrings/drawable/.

object SharedStrings

val SharedStrings.titleValuesMissing: StringResource get() = packedString("sharedstrings", "title_values_missing", 115, 60, 115, 64)

val SharedStrings.subtitleValuesMissing: StringResource get() = packedString("sharedstrings", "subtitle_values_missing", 47, 67, 47, 67)

val SharedStrings.dataMissing: StringResource get() = packedString("sharedstrings", "data_missing", 10, 36, 10, 36)

val SharedStrings.keyFiguresText: StringResource get() = packedString("app", "key_figures", 19953, 35, 19585, 35)

val SharedStrings.keyFigureDetailsText: StringResource get() = packedString("app", "key_figures_tooltip", 19861, 91, 19485, 99)

val SharedStrings.volumeHistory: StringResource get() = packedString("sharedstrings", "volume_history", 176, 42, 180, 42)
