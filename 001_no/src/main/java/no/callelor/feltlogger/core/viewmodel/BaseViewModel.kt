package no.callelor.feltlogger.core.viewmodel

/** The name some view models import the app's view model base by. */
typealias BaseViewModel = no.callelor.feltlogger.base.viewmodel.BaseViewModel
