/*
 * Passes a SignAction to the view model's Repository through HandleIntent and suspends until that
 * call returns.
 */
package no.callelor.feltlogger.features.job.sign

import no.callelor.feltlogger.features.job.sign.action.SignAction

internal suspend fun IntentDispatchLambda(
  viewModel: JobViewModel,
  intent: SignAction
) { viewModel.Repository.HandleIntent(intent) }
