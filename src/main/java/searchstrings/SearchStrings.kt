package searchstrings

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package searchstrings. A string points at its (offset, size) entry in
// composeResources/searchstrings/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/searchstrings/drawable/.

object LocalEnv

object LocalizableStrings {
    fun emptyText(env: LocalEnv): StringResource = packedString("searchstrings", "empty_text", 62, 54, 58, 50)
}

object MessageStrings {
    fun emptyQueryMessage(env: LocalEnv): StringResource = packedString("searchstrings", "empty_query_message", 10, 51, 10, 47)

    fun queryMessageFormat(env: LocalEnv): StringResource = packedString("searchstrings", "query_message_format", 117, 52, 109, 52)
}
