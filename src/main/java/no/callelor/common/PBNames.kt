package no.callelor.common

// Messages that the feature code calls by their proto names (PB…) and that stand under shorter names.
typealias PBGeometry = Geometry
typealias PBGeometryType = GeometryType
typealias PBOrganizationClient = OrganizationClient
typealias SmoothingFilterUpdate = SmoothingFilterUpdateRequest
