package no.callelor.feature.formengine.engine

/** The organisations' portal setup under the name the job menu and the job list know it by. */
typealias FormEngine = no.callelor.feature.formengine.data.PortalResolver
