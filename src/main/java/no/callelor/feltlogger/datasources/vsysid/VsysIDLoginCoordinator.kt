/*
 * Runs a VSYS-ID sign-in in two phases. startLogin gets a token set, either by refreshing stored
 * tokens or by an authorization request plus a redirect awaited through pendingLogin, and turns it
 * into a prepared VsysIdSession without saving it. The caller then hands that session to
 * commitLogin, which writes it to sessionStore and tells scopeStore, or to discardPreparedLogin,
 * which undoes it through discardTokens. Each session's mutex and state field let at most one of
 * these succeed, and sessionStore's lock guards each read-compare-write of the stored session.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import no.callelor.common.Logger

public class VsysIDLoginCoordinator(
  private val api: VsysIDClient,
  private val sessionStore: VsysIDSessionStore,
  private val config: VsysIDConfig,
  private val stateStore: LoginStateStore,
  private val scopeStore: VsysIdScopeStore,
  private val tokenFetcher: TokenFetcher,
  private val loginTimeout: Duration = DEFAULT_LOGIN_TIMEOUT,
  private val tokenStore: VsysIDTokenStore,
) {
  /**
   * Volatile so that cancelPendingLogin, which reads it without any lock, sees the newest wait
   * even when called from another thread.
   */
  @Volatile
  private var pendingLogin: DeferredTokenLogin? = null

  /** A prepared login, committed or discarded by the caller. */
  typealias Completion = VsysIdSession

  public suspend fun startLogin(): VsysIdSession {
    // A failure while getting the tokens throws before anything needs undoing; only failures in
    // completeLogin below lead to a discard.
    val tokens =
      if (canAutoLogin()) {
        // Reuse the stored tokens instead of a browser login.
        tokenStore.updateTokens { refreshToken ->
          api.loginClient(config.clientId, refreshToken)
        }
      } else {
        val authorization = api.requestAuthorization(
          clientId = config.clientId,
          redirectUrl = config.redirectUri,
          scope = config.scopes,
        )

        val redirect = awaitRedirect(authorization.authorizationUrl)
        // Exchange the redirect for a token set.
        api.exchangeCode(authorization, redirect)
      }
    // On failure, discardTokens runs on Dispatchers.IO before the rethrow. With only tokens given,
    // previousState is null, so it calls verifyLogin for a non-empty refresh token and leaves the
    // stored session alone.
    return try {
      completeLogin(tokens)
    } catch (e: Exception) {
      withContext(Dispatchers.IO) {
        discardTokens(tokens)
      }
      throw e
    }
  }

  /**
   * Returns true when the token store is signed in and no login state is stored,
   * so the stored tokens can be reused instead of a browser login.
   */
  public fun canAutoLogin(): Boolean =
    !stateStore.isStored() && tokenStore.isSignedIn

  /**
   * Emits device-login state changes from the token store.
   */
  public fun observeState(): StateFlow<DeviceLoginState> = tokenStore.observeState()

  private suspend fun awaitRedirect(authorizationUrl: String): RedirectResult {
    // A new wait supersedes an earlier one, whose await then fails with LoginSupersededException.
    val deferred = CompletableDeferred<RedirectResult>()
    pendingLogin?.deferred?.completeExceptionally(LoginSupersededException())
    pendingLogin = DeferredTokenLogin(deferred)
    // While the authorization URL is stored here, canAutoLogin returns false.
    stateStore.store(authorizationUrl)
    try {
      // A wait longer than loginTimeout (two minutes by default) is rethrown as
      // LoginTimeoutException; an exceptional completion from elsewhere surfaces here as that
      // exception.
      return withTimeout(loginTimeout) {
        deferred.await()
      }
    } catch (_: TimeoutCancellationException) {
      Logger.error("VsysIDLoginCoordinator", "VSYS-ID login timed out waiting for the redirect")
      throw LoginTimeoutException()
    } finally {
      // Clears the field only if it still holds this wait, so a newer awaitRedirect keeps its
      // pending login.
      if (pendingLogin?.deferred === deferred) {
        pendingLogin = null
      }
    }
  }

  /**
   * Builds, but does not store, a prepared session. With a stored username "a" and a looked-up
   * user "b", otherUser is "a", so the new tokens are used alone and must carry a refresh token.
   * With a matching or empty stored name, otherUser is null and the new tokens are merged with the
   * stored ones.
   */
  private suspend fun completeLogin(tokens: VsysIDTokenSet): VsysIdSession {
    val userBeforeExchange = api.lookupOrgNum(tokens.accessToken)
    val previousState = sessionStore.withLock { sessionStore.readSession() }
    val otherUser = previousState.username.takeIf { it.isNotEmpty() && it != userBeforeExchange }
    if (otherUser != null && tokens.refreshToken.isEmpty()) {
      throw IncompleteTokenSetException()
    }
    val effectiveTokens = if (otherUser != null) tokens else tokens.mergeWith(previousState.tokens)
    // A blank token from tokenFetcher ends the login with NoActiveUserException.
    val verifiedToken = api.refreshTokens(effectiveTokens.accessToken)
    val sessionToken = tokenFetcher.fetchToken()
    if (sessionToken.isBlank()) throw NoActiveUserException()
    return VsysIdSession(
      tokens,
      effectiveTokens,
      userBeforeExchange,
      sessionToken,
      otherUser,
      verifiedToken,
      previousState,
    )
  }

  /**
   * Collects and logs every non-cancellation failure instead of throwing it, while
   * CancellationException propagates at once.
   */
  internal suspend fun discardTokens(
    tokens: VsysIDTokenSet,
    effectiveTokens: VsysIDTokenSet? = null,
    previousState: VsysIdSessionState? = null,
  ) {
    val failures = mutableListOf<Exception>()
    if (tokens.refreshToken.isNotEmpty()) {
      try {
        api.verifyLogin(config.clientId, tokens.refreshToken)
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        failures += e
      }
    }
    // Yields the login state to put back, or an empty string when there is none.
    val rollbackLoginState = sessionStore.withLock {
      val current = sessionStore.readSession()
      // With no previous state, or an unchanged store, nothing is written. If the store holds this
      // login's raw or effective tokens, the previous session is written back. Otherwise the store
      // is cleared, the scope is reset to an empty user, and the current loginState is returned
      // for restoring.
      when {
        previousState == null || current == previousState -> ""
        previousState != null && current.tokens in listOf(tokens, effectiveTokens) -> {
          sessionStore.saveSession(previousState)
          ""
        }
        else -> {
          try {
            sessionStore.clearSession()
            scopeStore.onSessionChanged("")
          } catch (e: Exception) {
            if (e is CancellationException) throw e
            failures += e
          }
          current.loginState
        }
      }
    }
    // The login state is written back only when stateStore already holds one.
    if (rollbackLoginState.isNotEmpty() && stateStore.isStored()) {
      try {
        stateStore.store(rollbackLoginState)
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        failures += e
      }
    }
    failures.forEach {
      Logger.error("VsysIDLoginCoordinator", "Could not fully discard prepared VSYS-ID login", it)
    }
  }

  /**
   * Runs under sessionStore's lock from commitLogin and writes previousState back only if the
   * store still holds expectedState. A rollback failure is added to failure as suppressed, so the
   * original error is still the one thrown.
   */
  private suspend fun restorePreviousSession(
    previousState: VsysIdSessionState,
    expectedState: VsysIdSessionState,
    failure: Exception,
  ) {
    try {
      val currentState = sessionStore.readSession()
      if (currentState != expectedState) {
        Logger.warn(
          "VsysIDLoginCoordinator",
          "Skipping VSYS-ID rollback because the session changed concurrently",
        )
        return
      }
      sessionStore.saveSession(previousState)
    } catch (rollbackFailure: Exception) {
      failure.addSuppressed(rollbackFailure)
      Logger.error(
        "VsysIDLoginCoordinator",
        "Could not restore the previous stored VSYS-ID session after commit failure",
        rollbackFailure,
      )
    }
  }

  /**
   * Runs on Dispatchers.IO; a session that is not Prepared throws CandidateConsumedException, and
   * a successful discard marks it Discarded so later commit or discard calls fail.
   */
  public suspend fun discardPreparedLogin(session: VsysIdSession) {
    withContext(Dispatchers.IO) {
      session.mutex.withLock {
        if (session.state != LoginState.Prepared) {
          throw CandidateConsumedException()
        }
        sessionStore.withLock {
          discardTokens(session.rawTokens, session.effectiveTokens, session.previousSession)
          session.state = LoginState.Discarded
        }
      }
    }
  }

  public suspend fun commitLogin(session: VsysIdSession) {
    session.mutex.withLock {
      if (session.state != LoginState.Prepared) {
        throw CandidateConsumedException()
      }
      try {
        sessionStore.withLock {
          val previousState = sessionStore.readSession()
          // Another write since completeLogin read the session makes this login stale, so it is
          // discarded rather than overwriting that write.
          if (previousState != session.previousSession) {
            discardTokens(session.rawTokens, session.effectiveTokens, session.previousSession)
            session.state = LoginState.Discarded
            throw StaleTokenSetException()
          }
          val nextState = VsysIdSessionState(
            userBeforeExchange = session.userBeforeExchange,
            sessionToken = session.userId,
            previousUser = session.previousUser,
            tokens = session.effectiveTokens,
            scope = session.scopes,
          )
          // If the save or scope update fails, the previous session is restored when untouched,
          // and scopeStore is pointed back at the old username if the user changed.
          try {
            sessionStore.saveSession(nextState)
            scopeStore.onSessionChanged(session.userBeforeExchange)
          } catch (e: Exception) {
            // Cancellation skips this rollback; the outer handler still discards the tokens.
            if (e is CancellationException) throw e
            restorePreviousSession(previousState, nextState, e)
            if (previousState.username != session.userBeforeExchange) {
              try {
                scopeStore.onSessionChanged(previousState.username)
              } catch (rollbackFailure: Exception) {
                e.addSuppressed(rollbackFailure)
                Logger.error(
                  "VsysIDLoginCoordinator",
                  "Could not restore the previous VSYS-ID scope after commit failure",
                  rollbackFailure,
                )
              }
            }
            throw e
          }
          session.state = LoginState.Committed
        }
      } catch (e: Exception) {
        // The state is still Prepared only when the failure came before Committed or Discarded was
        // set; the stale path has already discarded, so this check avoids a second discard.
        if (session.state == LoginState.Prepared) {
          session.state = LoginState.Discarded
          withContext(Dispatchers.IO) {
            discardTokens(session.rawTokens, session.effectiveTokens, session.previousSession)
          }
        }
        throw e
      }
    }
  }

  /**
   * Returns true if this call failed a pending wait or the token store is expired. It returns
   * false when no wait was pending, or the wait had already finished, and the tokens are not
   * expired.
   */
  public fun cancelPendingLogin(): Boolean {
    val login = pendingLogin
    val completed =
      login?.deferred?.completeExceptionally(LoginCancelledException()) ?: false
    if (tokenStore.isExpired() || completed) {
      return true
    }
    return false
  }

  private companion object {
    /**
     * Used for loginTimeout when the constructor argument is omitted.
     */
    val DEFAULT_LOGIN_TIMEOUT: Duration = 2.minutes
  }
}
