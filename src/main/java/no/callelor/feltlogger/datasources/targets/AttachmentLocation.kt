package no.callelor.feltlogger.datasources.targets

/** Where an attachment of a job is kept besides this app. */
enum class AttachmentLocation {
    ONLY_APP,
    SERVER,
    BOX,
    SERVER_AND_BOX,
}
