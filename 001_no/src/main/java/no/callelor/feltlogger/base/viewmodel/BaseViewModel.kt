package no.callelor.feltlogger.base.viewmodel

/** The app's view model base (a lifecycle ViewModel). */
typealias BaseViewModel = no.callelor.feltlogger.constants.Constants
