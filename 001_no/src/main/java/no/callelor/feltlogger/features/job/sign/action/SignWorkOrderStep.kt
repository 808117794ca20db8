package no.callelor.feltlogger.features.job.sign.action

/** The steps of signing a work order, in order: every step before [Signature] must be confirmed before the order can be signed. */
enum class SignWorkOrderStep { OpeningScreen, Instructions, Signature }

/** What the work order's menu and step screens send. */
sealed class SignWorkOrderEvent : SignAction() {
    /** Opens [step]; null goes back to the menu. */
    data class OpenStep(val step: SignWorkOrderStep?) : SignWorkOrderEvent()

    /** The user confirmed [step]; the next step opens. */
    data class OnSignWorkOrderStepDone(val step: SignWorkOrderStep) : SignWorkOrderEvent()

    /** Back from [step] to the one before it (the menu from the first). */
    data class OnSignWorkOrderStepBack(val step: SignWorkOrderStep) : SignWorkOrderEvent()
}
