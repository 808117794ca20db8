/*
 * Registers the admin feature in Koin. One MachineRepository is shared by the overview and every
 * edit screen. Each view model is built with the entries it needs, and some of them are given a
 * lambda that builds their repository.
 */
package no.callelor.feature.admin

import no.callelor.common.model.callback.StringCallback
import no.callelor.common.model.input.TeamValidator
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feature.admin.data.NativeAdminApi
import no.callelor.feature.admin.ui.AdminOverviewViewModel
import no.callelor.feature.admin.ui.EditFeltBoksViewModel
import no.callelor.feature.editteammember.logic.EditTeamMemberViewModel
import no.callelor.feature.editteammember.logic.PickRepository
import no.callelor.feature.editteammember.logic.TeamMemberUiMapper
import no.callelor.feature.machineteam.edit.EditTeamRepository
import no.callelor.feature.machineteam.edit.EditTeamViewModel
import no.callelor.feature.machineteam.edit.command.EditTeamUiMapper
import no.callelor.feature.org.EditOrganizationViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The organisation admin's screens over one [MachineRepository]. Needs BackendClient,
 * ResourceProvider, EventChannel and MapLayerRepository from the app's modules.
 */
val adminModule = module {
    // single, so every admin view model reads and refreshes the same cached data and lock.
    single { MachineRepository(NativeAdminApi(get())) }
    // factory, so each request gets a fresh validator.
    factory { TeamValidator() }
    // Messages sent through this callback are shown by MapLayerRepository.showError. The
    // repository is resolved when the callback is created.
    factory { StringCallback(get<MapLayerRepository>()::showError) }
    viewModel { AdminOverviewViewModel(get(), get()) }
    viewModel { EditOrganizationViewModel(get(), get(), get()) }
    // The lambda builds EditTeamRepository only when the view model calls it. Its get() calls
    // resolve through this definition's scope.
    viewModel { EditTeamViewModel(get()) { EditTeamRepository(EditTeamUiMapper(get()), get(), get(), get(), get(), get()) } }
    // Built the same way as the team editor, but the view model takes only the repository factory.
    viewModel { EditTeamMemberViewModel { PickRepository(TeamMemberUiMapper(get()), get(), get(), get(), get(), get()) } }
    viewModel { EditFeltBoksViewModel(get(), get()) }
}
