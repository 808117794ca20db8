package no.callelor.feature.formengine.core

/** The portal of each organisation: its texts, links and logos. */
typealias FormEngine = no.callelor.feature.formengine.data.PortalResolver
