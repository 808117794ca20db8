/*
 * Makes the base view model reachable under the features package too.
 */
package no.callelor.feltlogger.features.base.viewmodel

typealias BaseViewModel = no.callelor.feltlogger.base.viewmodel.BaseViewModel
