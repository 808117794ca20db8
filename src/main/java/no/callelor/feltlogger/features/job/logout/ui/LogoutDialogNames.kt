/*
 * Gives the two logout dialogs capitalised names for their view models' arguments, hideLoading and
 * startLogout. Every member only forwards, except Id, which builds a localized heading.
 */
package no.callelor.feltlogger.features.job.logout.ui

import no.callelor.feltlogger.features.job.logout.SkogDataLogoutArguments
import no.callelor.feltlogger.features.job.logout.SkogDataLogoutViewModel
import no.callelor.feltlogger.features.job.logout.VsysIDLogoutArguments
import no.callelor.feltlogger.features.job.logout.VsysIDLogoutViewModel
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource
import androidx.compose.runtime.Composable

// The logout dialogs' names for the view models' members.
internal val SkogDataLogoutViewModel.Arguments: SkogDataLogoutArguments get() = arguments
/**
 * Calls stringResource, so it can only be read during composition. The format arguments are passed
 * as clientName and then orgNum.
 */
internal val SkogDataLogoutArguments.Id: String @Composable get() = stringResource(PageStrings.logoutOf, clientName, orgNum)
/**
 * Adds nothing to the call, so the view model's own behaviour applies unchanged.
 */
internal fun SkogDataLogoutViewModel.HideLoading() = hideLoading()
internal fun SkogDataLogoutViewModel.StartLogout() = startLogout()

internal val VsysIDLogoutViewModel.Arguments: VsysIDLogoutArguments get() = arguments
/**
 * The client names exactly as the arguments hold them, with no sorting or removal of duplicates.
 */
internal val VsysIDLogoutArguments.Queue: List<String> get() = clientNames
internal fun VsysIDLogoutViewModel.HideLoading() = hideLoading()
internal fun VsysIDLogoutViewModel.StartLogout() = startLogout()
