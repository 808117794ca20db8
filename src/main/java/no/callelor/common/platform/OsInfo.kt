/*
 * Lets code call Platform's operating-system checks under the name OsInfo.
 */
package no.callelor.common.platform

typealias OsInfo = Platform
