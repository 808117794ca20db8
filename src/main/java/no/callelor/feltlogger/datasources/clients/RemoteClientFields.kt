package no.callelor.feltlogger.datasources.clients

import no.callelor.common.OrganizationClient
import no.callelor.common.RemoteClientKind

// A remote client as the client list reads it: the organisation it serves is its id.
internal val OrganizationClient.id: String get() = orgNum
internal val OrganizationClient.name: String get() = clientName
internal val OrganizationClient.kind: RemoteClientKind get() = type
