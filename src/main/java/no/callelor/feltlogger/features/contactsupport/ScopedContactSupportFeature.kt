/*
 * Subclasses the contact support feature without adding members, passing the dependencies and
 * given coroutine scope straight to the base constructor.
 */
package no.callelor.feltlogger.features.contactsupport

import kotlinx.coroutines.CoroutineScope
import no.callelor.feature.contactsupport.core.ContactSupportDependencies
import no.callelor.feature.contactsupport.core.ContactSupportFeature

class ScopedContactSupportFeature(
    dependencies: ContactSupportDependencies,
    scopeUntilDestroyed: CoroutineScope
) : ContactSupportFeature(dependencies, scopeUntilDestroyed)
