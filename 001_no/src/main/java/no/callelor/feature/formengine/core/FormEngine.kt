package no.callelor.feature.formengine.core

import no.callelor.feature.formengine.data.PortalResolver

/** The organisations' portal setup: texts, links and logos by organisation number. */
typealias FormEngine = PortalResolver

