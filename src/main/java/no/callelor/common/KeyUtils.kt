package no.callelor.common

/** File names of attachments and job folders as the servers and the file system take them. */
object KeyUtils {
    private val notAllowed = Regex("""[^\p{L}\p{N} ._()\-]""")

    /** [name] with every character a server or file system refuses replaced by '_'. */
    fun sanitizeFileName(name: String): String = name.replace(notAllowed, "_")

    /** The key of an attachment: its file name without the extension. */
    fun fromFileName(fileName: String): String = fileName.substringBeforeLast('.')

    /** A key can be stored on the server when it is not blank and needs no sanitizing. */
    fun isValid(key: String): Boolean = key.isNotBlank() && sanitizeFileName(key) == key
}
