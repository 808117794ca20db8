package no.callelor.feltlogger.datasources.targets

/** What a job covers: production, forwarding, or both. */
enum class SourceState { ProducedAndForwarded, Produced, Forwarded }
