package no.callelor.feltlogger.datasources.go.dtos

/** The role a work order is signed for. */
typealias WorkOrder = GoRecord
