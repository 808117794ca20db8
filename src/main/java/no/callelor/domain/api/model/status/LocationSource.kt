package no.callelor.domain.api.model.status

/** How a status label reads: as a success or as a warning. */
enum class LocationSource { Success, Warning }
