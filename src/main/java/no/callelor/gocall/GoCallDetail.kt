package no.callelor.gocall

/** A failed native call that carries the error text the native side gave. */
class GoCallDetail(val errorMessage: String?) : Exception(errorMessage)
