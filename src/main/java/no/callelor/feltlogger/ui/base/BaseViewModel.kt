/*
 * Lets ui.base code use the shared base view model under this package.
 */
package no.callelor.feltlogger.ui.base

typealias BaseViewModel = no.callelor.feltlogger.base.viewmodel.BaseViewModel
