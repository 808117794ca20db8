package no.callelor.feltlogger.features.navigation2

import no.callelor.library.feature.common.datasource.CommonFileSource

// Bound reference to the source's modal overlay registration.
internal fun ModalOverlayRegistration(source: CommonFileSource) =
    source::registerModalOverlay
