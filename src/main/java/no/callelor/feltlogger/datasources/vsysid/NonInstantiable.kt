package no.callelor.feltlogger.datasources.vsysid

/**
 * Stateless marker type; instances are only made through the byte constructor.
 */
class NonInstantiable private constructor() {
    /**
     * The byte argument is ignored and stored nowhere.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this()
}
