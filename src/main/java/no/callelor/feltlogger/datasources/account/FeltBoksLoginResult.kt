/*
 * Lets account code name the login package's FeltBoks login result directly.
 */
package no.callelor.feltlogger.datasources.account

typealias FeltBoksLoginResult = no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
