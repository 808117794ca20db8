package no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action

import no.callelor.feature.admin.data.FeltBoks

/** What the FeltBoks edit page asks its repository to do. */
sealed class EditAction

/** The machine types a FeltBoks can sit in. */
typealias MachineType = no.callelor.feature.admin.data.VehicleType

/** The FeltBoks edit page: the organisation it is registered for and the box, null for a new one. */
data class EditState(val orgNum: String, val box: FeltBoks?)
