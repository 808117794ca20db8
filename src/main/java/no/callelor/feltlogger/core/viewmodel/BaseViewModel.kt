/*
 * Lets code in the core view model package name the shared base view model.
 */
package no.callelor.feltlogger.core.viewmodel

typealias BaseViewModel = no.callelor.feltlogger.base.viewmodel.BaseViewModel
