/*
 * Lets the appinfo package name the app's data-folder file helper.
 */
package no.callelor.common.model.appinfo

typealias AppInfo = no.callelor.common.model.app.AppInfo
