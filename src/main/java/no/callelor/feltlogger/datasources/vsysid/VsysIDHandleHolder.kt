package no.callelor.feltlogger.datasources.vsysid

import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the handle of the VSYS-ID session seeded in the native core, which the core reports back as
 * the session id when that session expires.
 */
class VsysIDHandleHolder {
    private val mutex = Mutex()

    @Volatile
    private var handle: String? = null

    /** Runs [block] with a new handle, which becomes the current one once [block] returns. */
    suspend fun <T> runWithHandle(block: suspend (String) -> T): T = mutex.withLock {
        val next = UUID.randomUUID().toString()
        block(next).also { synchronized(this@VsysIDHandleHolder) { handle = next } }
    }

    fun clearHandle() {
        handle = null
    }

    /** Clears the handle if it is [sessionId]; tells whether it was. */
    fun clearIfCurrent(sessionId: String): Boolean = synchronized(this) {
        (sessionId.isNotEmpty() && sessionId == handle).also { if (it) handle = null }
    }
}
