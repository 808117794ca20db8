package no.callelor.common.table

// The table messages use the same proto enums (common.PBStatus, common.PBFontWeight) as the view messages.
typealias PBStatus = no.callelor.common.view.TableStatus
typealias FontWeight = no.callelor.common.view.FontWeight
