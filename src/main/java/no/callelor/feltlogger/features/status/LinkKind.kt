package no.callelor.feltlogger.features.status

/** Which volume an overview shows: produced (harvester) or forwarded (forwarder). */
enum class LinkKind { Produced, Forwarded }
