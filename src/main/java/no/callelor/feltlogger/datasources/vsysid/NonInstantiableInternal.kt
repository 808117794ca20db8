package no.callelor.feltlogger.datasources.vsysid

/**
 * Stateless marker type; instances are only made through the byte constructor.
 */
internal class NonInstantiableInternal private constructor() {
    /**
     * The byte argument is ignored and stored nowhere.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this()
}
