package no.callelor.feltlogger.datasources.targets

/** Where an order attachment is kept: on the server, on the FeltBoks, on both, or only in the app. */
enum class AttachmentLocation { SERVER, BOX, SERVER_AND_BOX, ONLY_APP }
