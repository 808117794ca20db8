package no.callelor.feltlogger.base.screen

import no.callelor.feltlogger.base.viewmodel.BaseViewModel

/** A page's controller: a view model under the name the warning page gives it. */
typealias ScreenController = BaseViewModel
