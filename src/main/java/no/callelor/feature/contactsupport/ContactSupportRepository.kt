package no.callelor.feature.contactsupport

import kotlinx.coroutines.flow.Flow

/** The contact details the user gave for support to answer on. */
interface ContactSupportRepository {
    val contactSupportEmailFlow: Flow<String?>
    val contactSupportMobileNumberFlow: Flow<String?>
}
