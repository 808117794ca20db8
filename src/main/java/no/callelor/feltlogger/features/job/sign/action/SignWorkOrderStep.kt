package no.callelor.feltlogger.features.job.sign.action

import app.resources.PageStrings
import org.jetbrains.compose.resources.StringResource

/** The steps of signing a work order, in order: every step before [Signature] must be confirmed before the order can be signed. */
enum class SignWorkOrderStep(val label: StringResource) { OpeningScreen(PageStrings.workOrder), Instructions(PageStrings.instructions), Signature(PageStrings.signature) }

/** What the work order's menu, step screens and side pages send. */
sealed class SignWorkOrderEvent : SignAction() {
    /** Opens [step]; null goes back to the menu. */
    data class OpenStep(val step: SignWorkOrderStep?) : SignWorkOrderEvent()

    /** The user confirmed [step]; the next step opens. */
    data class OnSignWorkOrderStepDone(val step: SignWorkOrderStep) : SignWorkOrderEvent()

    /** Back from [step] to the one before it (the menu from the first). */
    data class OnSignWorkOrderStepBack(val step: SignWorkOrderStep) : SignWorkOrderEvent()

    /** The customer the work order is signed for. */
    data class ChangeCustomer(val customer: String) : SignWorkOrderEvent()

    /** When the work starts. */
    data class ChangeWorkStartTime(val startTime: String) : SignWorkOrderEvent()

    /** The equipment the work is done with. */
    data class ChooseEquipment(val equipment: String) : SignWorkOrderEvent()
}
