/*
 * Never records a login: store always throws VsysIDException, so isStored stays false.
 */
package no.callelor.feltlogger.datasources.vsysid

class VsysIdDesktopBrowserLogin : LoginStateStore {
    private var stored = false

    override fun isStored(): Boolean = stored

    override fun store(handle: String) {
        throw VsysIDException("VSYS-ID browser login is not available on desktop")
    }
}
