package no.callelor.feltlogger.features.file.getexternalfile

// Borrowed by the navigation (the external file page owns it): the smallest version its key needs.
/** What file the external file page gets. */
sealed class GetExternalFileArgument
