package no.callelor.common.model.client

typealias ResourceProvider = no.callelor.common.model.resources.ResourceProvider
