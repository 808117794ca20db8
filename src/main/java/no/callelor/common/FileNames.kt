package no.callelor.common

/** File names as the app compares them. */
object FileNames {
    /** The part after the last dot, or "" when there is none. */
    fun extensionOf(name: String): String = name.substringAfterLast('/').substringAfterLast('\\').substringAfterLast('.', "")

    /** The file type of [name]: its extension, trimmed. */
    fun normalize(name: String): String = extensionOf(name.trim())
}
