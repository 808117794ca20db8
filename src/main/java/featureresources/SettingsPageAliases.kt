package featureresources

import org.jetbrains.compose.resources.StringResource

// The help rows' texts, read with the settings builder's KeyLocale.
fun getClients(locale: resources.KeyLocale): StringResource = getClients(KeyLocale)
fun getSupport(locale: resources.KeyLocale): StringResource = getSupport(KeyLocale)
