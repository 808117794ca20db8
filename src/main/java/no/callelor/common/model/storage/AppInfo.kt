/*
 * Names the app package's AppInfo here as both AppInfo and AppFileStore.
 */
package no.callelor.common.model.storage

typealias AppInfo = no.callelor.common.model.app.AppInfo
typealias AppFileStore = no.callelor.common.model.app.AppInfo
