package no.callelor.feature.location.datasource

/** The machine's GNSS location results, as the incident map edit reads them. */
typealias LocationServiceDataSource = no.callelor.feature.location.data.LocationServiceDataSource
