package no.callelor.feature.formengine.domain.contract

/** What the form engine loads and saves through; the app's data layer implements it. */
typealias FormEngineContract = no.callelor.feature.formengine.data.FormEngineRepository

typealias FormSubmitter = no.callelor.feature.formengine.domain.submit.FormSubmitter
