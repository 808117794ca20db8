package no.callelor.common.model.strings

typealias ResourceProvider = no.callelor.common.model.resources.ResourceProvider
