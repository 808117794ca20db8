/*
 * Wraps a contact support feature in a view model, handing its dependencies and viewModelScope to
 * the scoped subclass, so the feature gets a scope cancelled when this view model is cleared.
 */
package no.callelor.feltlogger.features.contactsupport

import androidx.lifecycle.viewModelScope
import no.callelor.feature.contactsupport.core.ContactSupportDependencies
import no.callelor.feature.contactsupport.core.ContactSupportFeature
import no.callelor.feltlogger.base.viewmodel.BaseViewModel

class ContactSupportModule(private val contactSupport: ContactSupportDependencies) : BaseViewModel() {
    // Feature bound to this component's coroutine scope
    private val supportFeature = ScopedContactSupportFeature(
        contactSupport,
        viewModelScope
    )

    /**
     * Returns the same instance each call, typed as the base feature.
     */
    fun getSupportFeature(): ContactSupportFeature {
        return supportFeature
    }
}
