/*
 * Lets code in the feltboks package use the login package's FeltBoks login result and status types
 * without qualifying them.
 */
package no.callelor.feltlogger.datasources.feltboks

typealias FeltBoksLoginResult = no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
/**
 * ContractorSource's login flow emits only this success state and the logged-out state below.
 */
typealias FeltBoksLoginSuccess = no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
typealias FeltBoksLoggedOut = no.callelor.feltlogger.datasources.login.FeltBoksLoggedOut
typealias FeltBoksStatusNone = no.callelor.feltlogger.datasources.login.FeltBoksStatusNone
typealias FeltBoksStatusPending = no.callelor.feltlogger.datasources.login.FeltBoksStatusPending
typealias FeltBoksStatusFailed = no.callelor.feltlogger.datasources.login.FeltBoksStatusFailed
typealias FeltBoksStatusReady = no.callelor.feltlogger.datasources.login.FeltBoksStatusReady
