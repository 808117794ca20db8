package no.callelor.feltlogger.datasources.vsysid

// Names the callers use for the package's classes and members under another name.

internal typealias DeferredTokenLogin = DeferredHolder
typealias VsysIdLegacyLogin = VsysIDLegacyLogin
typealias VsysIDResponse = VsysIDLoginConfig
typealias VsysIdPlatform = VsysIDPlatform
typealias PendingVsysIDMigration = PendingMigration
typealias KeyStoreStringCodec = KeychainSessionCipher

val VsysIdSession.rawTokens: VsysIDTokenSet get() = primaryTokenSet
val VsysIdSession.effectiveTokens: VsysIDTokenSet get() = secondaryTokenSet
val VsysIdSession.userBeforeExchange: String get() = serverUrl
val VsysIdSession.previousUser: String? get() = sessionToken
val VsysIdSession.previousSession: VsysIDSessionState get() = query
val VsysIdSession.scopes: Set<String> get() = config.accessibleOrgNums

suspend fun DeviceLoginClient.requestDeviceLogin(config: VsysIDConfig) = startDeviceLogin(config.clientId, config.scopes)
suspend fun DeviceLoginClient.pollDeviceLogin(start: VsysIDDeviceLoginStart) = pollDeviceLogin(start.handle)

fun VsysIDPlatform.supportsDeviceLogin(): Boolean = deviceLogin
fun VsysIDPlatform.value(): Boolean = hasAnyLogin()
fun VsysIDPlatform.platformId(): Boolean = hasAnyLogin()

val VsysIDSessionInfo.isAccessScopedToOwnOrg: Boolean get() = accessScopedToOwnOrg
val VsysIDSessionInfo.orgNums: Set<String> get() = accessibleOrgNums

suspend fun VsysIdSessionDataSource.isRolledOut(feltLoggUserId: String) = claimSession(feltLoggUserId)
suspend fun VsysIdSessionDataSource.getCoverableOrgs() = loadCoverableOrgs()

/** The device's FeltLogg user is activated for VSYS-ID when its contractor is rolled out. */
suspend fun VsysIDContractorActivation.isDeviceUserActivated() = isContractorRolledOut()

/** The contractor of the legacy login the migration enters through. */
val PendingMigration.contractorCode: String get() = legacyLogins.first { it.orgNum == entryOrgNum }.contractorOrgNum
val PendingMigration.contractorId: String get() = contractorCode
