/*
 * Exposes the picker's pending-selection cancel as a plain no-argument callback.
 */
package no.callelor.feltlogger.di

import no.callelor.feltlogger.features.job.pickclient.OrganizationClientPicker

internal class CancelSelectionRef(private val picker: OrganizationClientPicker) : () -> Unit {
    override fun invoke() {
        picker.cancelPendingSelection()
    }
}
