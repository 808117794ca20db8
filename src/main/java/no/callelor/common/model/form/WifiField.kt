package no.callelor.common.model.form

/** A text field of a Wi-Fi form (network name, password, alias) and what is wrong with it, if anything. */
data class WifiField(val value: String, val error: String? = null) {
    override fun toString(): String = value
}
