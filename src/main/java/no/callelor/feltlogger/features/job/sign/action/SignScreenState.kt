/*
 * Sign screen content. Only title and button are required; step, confirmed steps and choice start
 * empty or default.
 */
package no.callelor.feltlogger.features.job.sign.action

class SignScreenState(
    val title: String,
    val button: SignButton,
    val content: String = "",
    val currentStep: SignWorkOrderStep? = null,
    val confirmed: Set<SignWorkOrderStep> = emptySet(),
    val choice: no.callelor.feltlogger.features.job.sign.WorkOrderChoice = no.callelor.feltlogger.features.job.sign.WorkOrderChoice(),
)
