package no.callelor.standin.feltlogg.handlers

import no.callelor.common.GlobalIdRequest
import no.callelor.common.StringList
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.on

// Stands in for the native core's list of a feature's map images, which the form engine asks for.

val mapImageHandlers: Map<String, Handler<*, *>> = mapOf(
    // The stand-in keeps no images with its features: a feature it holds has none.
    "MapImageAttachmentFileNames" to on(GlobalIdRequest.ADAPTER, StringList.ADAPTER) { req ->
        store.read { features.firstOrNull { it.globalId == req.globalId } } ?: error("no feature ${req.globalId}")
        StringList()
    },
)
