package shared.resources

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package shared.resources. A string points at its (offset, size) entry in
// composeResources/shared.resources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/shared.resources/drawable/.

object ShareKeys

val ShareKeys.key: StringResource get() = packedString("shared.resources", "reset", 56, 29, 52, 21)

object SharedStrings

val SharedStrings.offlineMapLabel: StringResource get() = packedString("shared.resources", "offline_map_label", 10, 45, 10, 41)
