/*
 * Stores a login state string and reports whether one is stored.
 */
package no.callelor.feltlogger.datasources.vsysid

interface LoginStateStore {
    fun store(state: String)

    fun isStored(): Boolean
}
