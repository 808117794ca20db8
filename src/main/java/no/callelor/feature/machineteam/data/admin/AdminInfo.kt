package no.callelor.feature.machineteam.data.admin

/** The admin's organisation. */
typealias AdminInfo = no.callelor.feature.admin.data.Organization
