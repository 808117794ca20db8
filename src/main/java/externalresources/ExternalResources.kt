package externalresources

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package externalresources. A string points at its (offset, size) entry in
// composeResources/externalresources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/externalresources/drawable/.

object ExternalStrings

val ExternalStrings.coordinatesCopied: StringResource get() = packedString("externalresources", "coordinates_copied", 10, 58, 10, 50)
