package no.callelor.feltlogger.di

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.domain.FormEngine
import no.callelor.feltlogger.core.routing.params.RouteResolver
import no.callelor.feltlogger.plan.DistrictLookup
import no.callelor.feltlogger.flow.OrderRepository
import no.callelor.feltlogger.features.job.menu.JobMenuRepository
import no.callelor.feltlogger.features.job.summary.DeviationSubmitter
import no.callelor.feltlogger.features.settings.settings.AppearanceSettingsBuilder
import no.callelor.feltlogger.features.settings.settings.SettingsController
import no.callelor.library.feature.common.format.DateFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Private definitions that build the job menu repository, the order repository and the settings
// controller, resolving each of their dependencies from the scope.
object DependencyBindings {

    /**
     * Builds a JobMenuRepository. The ParametersHolder is ignored, so every dependency comes from
     * this scope, and Koin throws when this runs if any requested type has no definition.
     * DeviationSubmitter is constructed here rather than resolved, so each call gets its own
     * instance. Its inputs are held in typed locals because get() infers the requested type from
     * the declared type.
     */
    private val createJobFeature: Scope.(ParametersHolder) -> JobMenuRepository = {
        val resourceProvider: ResourceProvider = get()
        val districtLookup: DistrictLookup = get()
        val formEngine: FormEngine = get()
        val defaultParamRoutingUseCase: RouteResolver = get()
        val dateFormatter: DateFormatter = get()
        val deviationSubmitter = DeviationSubmitter(
            resourceProvider = resourceProvider,
            districtLookup = districtLookup,
            formEngine = formEngine,
            defaultParamRoutingUseCase = defaultParamRoutingUseCase,
            dateFormatter = dateFormatter,
        )

        JobMenuRepository(
            deviationSubmitter = deviationSubmitter,
            eventChannel = get(),
            libraryConfig = get(),
            getJobTasksUseCase = get(),
            attachmentSyncer = get(),
            cacheSource = get(),
            settingsStore = get(),
            mapLayerRepository = get(),
            permissionResolver = get(),
            progressStore = get(),
            connectivityStore = get(),
            settingsInteractor = get(),
            mapStateRepository = get(),
            controlFileStore = get(),
            mapSettings = get(),
            cacheLoader = get(),
            formEngine = get(),
            remainingTasksDataSource = get(),
            syncSettingsDataSource = get(),
            affiliationService = get(),

        )
    }

    /**
     * Each argument is resolved by its parameter's type, so a new constructor parameter needs a
     * matching definition in the scope, or resolution fails at call time.
     */
    private val  createDatasourceLayer: Scope.(ParametersHolder) -> OrderRepository = {
        OrderRepository(
            getJobTasksUseCase = get(),
            skogDataSourceConfig = get(),
            contractorSource = get(),
            syncRunner = get(),
            getObjectsByIdsDataSource = get(),
            locationStore = get(),
            deviationRepository = get(),
            userRepository = get(),
            jobRequestStore = get(),
            mapFeatureDataSource = get(),
            mapStateRepository = get(),
            mapEventFlowSource = get(),
            mapDisplay = get(),
            vsysIdSessionDataSource = get(),
            vsysIdContractorActivation = get(),
            organizationClientPicker = get(),
            forwardedLoadDataSource = get(),
            cacheSource = get(),
            syncSettingsDataSource = get(),
        )
    }

    /**
     * AppearanceSettingsBuilder is built per call and takes its arguments by position: resource
     * provider, date formatter, form engine. The controller's resourceProvider comes from a
     * separate get(), not from the local.
     */
    private val createSettingsFeature: Scope.(ParametersHolder) -> SettingsController = {
        val resourceProvider: ResourceProvider = get()
        val dateFormatter: DateFormatter = get()
        val formEngine: FormEngine = get()
        SettingsController(
            appearanceSettingsBuilder = AppearanceSettingsBuilder(resourceProvider, dateFormatter, formEngine),
            eventChannel = get(),
            settingsStore = get(),
            contractorSource = get(),
            mapLayerRepository = get(),
            dataProcessorAgreementDataSource = get(),
            cacheSource = get(),
            mapDisplay = get(),
            userRepository = get(),
            resourceProvider = get(),
            clientRepository = get(),
            settingsInteractor = get(),
            goDataSource = get(),
            controlFileStore = get(),
            mapLocationSmoothFilterDataSource = get(),
            resetAction = get(),
            commonSettingsStore = get(),
            vsysIdSessionDataSource = get(),
            userSignoutDataSource = get(),
            jobRequestStore = get(),
            featureRepository = get(),
        )
    }



}
