package no.callelor.feltlogger.di

import no.callelor.feature.contactsupport.presentation.ContactSupportDependencies
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickContractorTeamRepository
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.data.ContractorTeamSource
import no.callelor.feltlogger.features.file.fileviewer.FileViewerRepository
import no.callelor.feltlogger.features.file.unzip.UnzipPresenter
import no.callelor.feltlogger.features.job.forestfire.ForestFireRepository
import no.callelor.feltlogger.features.job.forestfire.data.JobRepository
import no.callelor.feltlogger.features.job.incident.IncidentMapEditFeature
import no.callelor.feltlogger.features.job.measurementticket.detail.MeasurementDetailRepository
import no.callelor.feltlogger.features.job.measurementticket.detail.model.MeasurementDetailSource
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTaskMapEditor
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksRepository
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksModel
import no.callelor.feltlogger.features.settings.machine.model.MachineSettingsModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory definitions: each function builds one presenter, repository or model from the Koin scope.

private fun provideJobDetailsPresenter(scope: Scope, params: ParametersHolder): IncidentMapEditFeature = IncidentMapEditFeature(
	mapFeatureDataSource = scope.get(),
	locationServiceDataSource = scope.get(),
	feltLoggGoDataSource = scope.get(),
	mapBackStack = scope.get(),
	mapEventDataSource = scope.get(),
	mapLayerRepository = scope.get(),
	resourceProvider = scope.get()
)

/**
 * RemainingTasksModel is built here rather than fetched from the scope, so each repository gets
 * its own model; the other arguments are resolved by the type of each named constructor parameter.
 */
private fun provideRemainingTasksPresenter(scope: Scope, params: ParametersHolder): RemainingTasksRepository = RemainingTasksRepository(
	remainingTasksModel = RemainingTasksModel(
		resourceProvider = scope.get(),
		dateFormatter = scope.get()
	),
	eventChannel = scope.get(),
	remainingTasksDataSource = scope.get(),
	skogJobSource = scope.get(),
	cacheSource = scope.get(),
	orderStatusDataSource = scope.get(),
	remainingTaskInteractor = scope.get()
)

/**
 * params is never read, so values passed at injection time have no effect on the editor that is
 * built.
 */
private fun provideRemainingTasksInteractor(scope: Scope, params: ParametersHolder): RemainingTaskMapEditor = RemainingTaskMapEditor(
	lockStatusChecker = scope.get(),
	mapFeatureDataSource = scope.get(),
	feltLoggGoDataSource = scope.get(),
	mapBackStack = scope.get(),
	mapEventDataSource = scope.get(),
	eventChannel = scope.get(),
	mapLayerRepository = scope.get(),
	resourceProvider = scope.get()
)

/**
 * JobRepository is created inline, not resolved, so it is never shared with other users of the
 * scope.
 */
private fun provideJobListPresenter(scope: Scope, params: ParametersHolder): ForestFireRepository = ForestFireRepository(
	jobRepository = JobRepository(
		resourceProvider = scope.get(),
		dateFormatter = scope.get()
	),
	eventChannel = scope.get(),
	forestFireService = scope.get(),
	skogJobSource = scope.get(),
	appInfo = scope.get(),
	mapLayerRepository = scope.get()
)

/**
 * ContractorTeamSource is constructed on every call with only a resource provider, and this
 * instance is not registered in the scope.
 */
private fun providePickContractorTeamPresenter(scope: Scope, params: ParametersHolder): PickContractorTeamRepository = PickContractorTeamRepository(
	contractorTeamSource = ContractorTeamSource(
		resourceProvider = scope.get()
	),
	contractorSource = scope.get(),
	eventChannel = scope.get(),
	settingsStore = scope.get(),
	clientPicker = scope.get()
)

private fun provideUnzipPresenter(scope: Scope, params: ParametersHolder): UnzipPresenter = UnzipPresenter(
	eventChannel = scope.get(),
	zipDataSource = scope.get(),
	mapLayerRepository = scope.get(),
	resourceProvider = scope.get(),
	mapFeatureDataSource = scope.get(),
	mapEventDataSource = scope.get(),
	mapAnalytics = scope.get()
)

private fun provideFileViewerPresenter(scope: Scope, params: ParametersHolder): FileViewerRepository = FileViewerRepository(
	eventChannel = scope.get(),
	featureLoader = scope.get(),
	mapLayerRepository = scope.get(),
	commonFileSource = scope.get()
)

/**
 * MeasurementDetailSource takes its three dependencies from the scope, but the source itself is
 * new per call and owned by this repository alone.
 */
private fun provideMeasurementTicketDetailPresenter(scope: Scope, params: ParametersHolder): MeasurementDetailRepository = MeasurementDetailRepository(
	measurementDetailSource = MeasurementDetailSource(
		resourceProvider = scope.get(),
		detailDataSource = scope.get(),
		reportBuilder = scope.get()
	),
	commonDataSource = scope.get(),
	eventChannel = scope.get(),
	forestDataSource = scope.get(),
	forestDataCache = scope.get(),
	skogJobSource = scope.get()
)

/**
 * Koin's get throws when a type has no definition, so all three dependencies must be registered
 * before this runs.
 */
private fun provideContactSupportPresenter(scope: Scope, params: ParametersHolder): ContactSupportDependencies = ContactSupportDependencies(
	contactSupportRepository = scope.get(),
	eventChannel = scope.get(),
	libraryLogger = scope.get()
)

/**
 * Only a resource provider is needed, and params is ignored.
 */
private fun provideMachineSettingsModel(scope: Scope, params: ParametersHolder): MachineSettingsModel = MachineSettingsModel(
	resourceProvider = scope.get()
)
