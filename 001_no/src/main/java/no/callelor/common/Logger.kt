package no.callelor.common

// Borrowed (library part): the smallest logger the 018 library calls; the shared model part owns it.
object Logger {
    fun log(tag: String, message: String) = println("$tag: $message")
}
