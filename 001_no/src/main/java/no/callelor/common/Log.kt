package no.callelor.common

// Borrowed (library part): the smallest log the 018 library calls; the shared model part owns it.
object Log {
    fun info(tag: String, message: String) = println("I/$tag: $message")

    fun debug(tag: String, message: String) = println("D/$tag: $message")
}
