package no.callelor.core.api.model.identifiers

/** Names of remote systems as the server gives them and as the app shows them. */
object Identifiers {
    /** The name as the server gives it, without surrounding blanks. */
    fun from(name: String): String = name.trim()

    fun toDisplayString(identifier: String): String = identifier
}
