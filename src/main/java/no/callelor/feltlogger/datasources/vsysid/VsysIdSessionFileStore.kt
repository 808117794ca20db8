/*
 * Keeps one login session (tokens, username, activated org numbers, login-completed flag and user
 * id) in a single file, caching it in memory and publishing it through a state flow. Each public
 * suspend method takes ioMutex and then goes through loadState, which reads the cache or else the
 * file, and persistState, which writes the file before updating the cache and the flow.
 * observeSession loads the session first, then maps each flow value to a VsysIDSessionState.
 * withLock uses its own mutex, so a block run under it can still call the other methods.
 */
package no.callelor.feltlogger.datasources.vsysid

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The primary constructor is private, so instances come from the two public constructors, both of
 * which run file work on Dispatchers.IO.
 */
class VsysIdSessionFileStore private constructor(
    dataDir: String,
    val config: VsysIDConfig,
    private val dispatcher: CoroutineDispatcher,
    private val cipher: StringCodec,
) : VsysIDSessionStore {

    /** The session file under [storageRoot], sealed by [cipher]. */
    constructor(storageRoot: String, cipher: StringCodec) : this(storageRoot, VsysIDConfig.forRedirectUri(""), Dispatchers.IO, cipher)

    /**
     * Uses PlaintextSessionCipher as the codec. The caller supplies the config.
     */
    constructor(dataDir: String, config: VsysIDConfig) : this(
        dataDir = dataDir,
        config = config,
        dispatcher = Dispatchers.IO,
        cipher = PlaintextSessionCipher,
    )

    /**
     * The directory is made absolute and normalized, so "data/../x" becomes the file
     * vsysid-session-v2.dat in x under the working directory.
     */
    private val sessionFile = Path.of(dataDir).toAbsolutePath().normalize().resolve("vsysid-session-v2.dat")

    // Guards reads and writes of the session state.
    private val ioMutex = Mutex()

    // Serializes callers of withLock, independent of the session state lock.
    private val stateMutex = Mutex()

    // In-memory copy of the session, filled on first load and after every write.
    private var cached: CachedVsysIdLogin? = null
    /**
     * Holds null until the first load or write, and after that each state loaded or stored.
     */
    private val _session = MutableStateFlow<CachedVsysIdLogin?>(null)

    override suspend fun loadTokens(): VsysIDTokenSet? = ioMutex.withLock {
        loadState().tokens
    }

    override suspend fun refreshTokens(updated: VsysIDTokenSet): VsysIDTokenSet = ioMutex.withLock {
        val current = loadState()
        // The merged result is both stored and returned. current.tokens may be null when nothing
        // is stored yet.
        val merged = updated.mergeWith(current.tokens)
        persistState(current.copy(tokens = merged))
        merged
    }

    /**
     * activatedOrgNums is not passed, so it takes the CachedVsysIdLogin default instead of the
     * stored set.
     */
    override suspend fun saveLogin(tokens: VsysIDTokenSet, username: String, feltloggUserId: String) = ioMutex.withLock {
        persistState(
            CachedVsysIdLogin(
                tokens = tokens,
                username = username,
                feltloggUserId = feltloggUserId,
                hasCompletedVsysIdLogin = true,
            ),
        )
    }

    /**
     * Replaces every stored field with the given state, with nothing merged from what was stored
     * before.
     */
    override suspend fun saveSession(state: VsysIDSessionState) = ioMutex.withLock {
        persistState(
            CachedVsysIdLogin(
                tokens = state.tokens,
                username = state.username,
                activatedOrgNums = state.activatedOrgNums,
                hasCompletedVsysIdLogin = state.hasCompletedVsysIdLogin,
                feltloggUserId = state.feltloggUserId,
            ),
        )
    }

    override suspend fun readSession(): VsysIDSessionState = ioMutex.withLock {
        val current = loadState()
        VsysIDSessionState(
            tokens = current.tokens,
            username = current.username,
            activatedOrgNums = current.activatedOrgNums,
            hasCompletedVsysIdLogin = current.hasCompletedVsysIdLogin,
            feltloggUserId = current.feltloggUserId,
        )
    }

    override suspend fun loadActivatedOrgNums(): Set<String> = ioMutex.withLock {
        loadState().activatedOrgNums
    }

    /**
     * Returns false without writing when no tokens are stored. Otherwise it records the handle:
     * with {"A"} stored, "B" writes {"A","B"} and returns true, while "A" returns true with no
     * write.
     */
    override suspend fun isCurrentHandle(landbruksregisterHandle: String): Boolean = ioMutex.withLock {
        val current = loadState()
        if (current.tokens == null) return@withLock false
        if (!current.activatedOrgNums.contains(landbruksregisterHandle)) {
            persistState(current.copy(activatedOrgNums = current.activatedOrgNums + landbruksregisterHandle))
        }
        true
    }

    /**
     * When tokens are null and deleting the file succeeds, the cache resets to a default state. In
     * every other case, including a missing file, a state without tokens is written, and activated
     * org numbers fall back to their default.
     */
    override suspend fun clearSession() = ioMutex.withLock {
        val current = loadState()
        if (current.tokens == null) {
            val deleted = withContext(dispatcher) { Files.deleteIfExists(sessionFile) }
            if (deleted) {
                val cleared = CachedVsysIdLogin()
                cached = cleared
                _session.value = cleared
                return@withLock
            }
        }
        // Keep only the login-completed flag and user id.
        persistState(
            CachedVsysIdLogin(
                tokens = null,
                username = "",
                hasCompletedVsysIdLogin = current.hasCompletedVsysIdLogin,
                feltloggUserId = current.feltloggUserId,
            ),
        )
    }

    /**
     * The flow is cold, and each collector calls loadTokens first so that the state flow holds the
     * stored session before it is collected. distinctUntilChanged drops consecutive states that
     * compare equal.
     */
    override fun observeSession(): Flow<VsysIDSessionState?> = flow {
        loadTokens()
        _session.collect { cached ->
            emit(
                cached?.let {
                    VsysIDSessionState(
                        tokens = it.tokens,
                        username = it.username,
                        activatedOrgNums = it.activatedOrgNums,
                        hasCompletedVsysIdLogin = it.hasCompletedVsysIdLogin,
                        feltloggUserId = it.feltloggUserId,
                    )
                },
            )
        }
    }.distinctUntilChanged()

    /**
     * Mutex is not reentrant, so calling withLock again inside block suspends forever.
     */
    override suspend fun <T> withLock(block: suspend () -> T): T = stateMutex.withLock {
        block()
    }

    /**
     * Callers hold ioMutex. The file is read once, and later calls use the cache. A decode or read
     * failure propagates and leaves the cache unset.
     */
    private suspend fun loadState(): CachedVsysIdLogin {
        cached?.let { return it }
        val loaded = withContext(dispatcher) {
            if (!Files.exists(sessionFile)) {
                return@withContext CachedVsysIdLogin()
            }
            VsysIdSessionCodec.decodeSession(cipher.decode(Files.readString(sessionFile)))
        }
        cached = loaded
        _session.value = loaded
        return loaded
    }

    private suspend fun persistState(state: CachedVsysIdLogin) {
        val serialized = VsysIdSessionCodec.encodeSession(
            tokens = state.tokens,
            username = state.username,
            activatedOrgNums = state.activatedOrgNums,
            hasCompletedVsysIdLogin = state.hasCompletedVsysIdLogin,
            feltloggUserId = state.feltloggUserId,
        )
        // The write and the cache update run under NonCancellable, so cancellation cannot leave a
        // written file with a stale cache. If the write throws, the cache keeps the old state.
        withContext(dispatcher + NonCancellable) {
            Files.writeString(sessionFile, cipher.encode(serialized))
            cached = state
            _session.value = state
        }
    }
}
