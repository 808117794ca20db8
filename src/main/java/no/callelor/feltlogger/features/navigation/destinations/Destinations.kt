package no.callelor.feltlogger.features.navigation.destinations

// The destinations under the names the settings and job info pages give them.

/** A web page outside the app, such as a job's portal. */
typealias FormEngine = no.callelor.feltlogger.features.destinations.OpenUrl

/** The VSYS-ID clients of an e-mail account, where the user logs out of them. */
typealias EmailClients = no.callelor.feltlogger.features.destinations.LogOutVsysID

typealias DesignColors = no.callelor.feltlogger.features.destinations.DesignColors

typealias DesignComponents = no.callelor.feltlogger.features.destinations.DesignComponents

/** The no-go-zone alarm's dialog, as the tracker opens it when the machine enters a zone. */
typealias PendingItem = no.callelor.feltlogger.features.destinations.NoGoZonesSnoozeDialog
