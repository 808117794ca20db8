package featureresources

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package featureresources. A string points at its (offset, size) entry in
// composeResources/featureresources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/featureresources/drawable/.

object KeyLocale

fun getClients(locale: KeyLocale): StringResource = packedString("featureresources", "clients", 10, 23, 10, 27)

fun getSupport(locale: KeyLocale): StringResource = packedString("featureresources", "support", 34, 35, 38, 27)
