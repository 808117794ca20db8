package no.callelor.common.model.callback

/** Shows a message to the user. */
fun interface StringCallback {
    fun onMessage(message: String)
}
