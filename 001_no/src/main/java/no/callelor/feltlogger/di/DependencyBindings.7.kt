package no.callelor.feltlogger.di

import no.callelor.common.model.event.EventChannel
import no.callelor.common.model.item.ClientNameSource
import no.callelor.common.model.maplayer.MapLayerRepository
import no.callelor.common.model.marker.ModelMarker
import no.callelor.common.model.remote.RemoteSource
import no.callelor.common.model.resource.ResourceProvider
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.data.keyfigures.model.KeyFiguresRepository
import no.callelor.feature.formengine.form.FormEngine
import no.callelor.feature.map.store.data.FeatureStore
import no.callelor.feature.map.view.render.featureb.FeatureViewB
import no.callelor.feature.map.view.render.featureb.helper.FeatureViewBHelper
import no.callelor.feature.map.view.render.featurec.FeatureViewC
import no.callelor.feature.map.view.render.featurec.helper.FeatureViewCDeps
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.plan.ReportConverter
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.image.ImageSource
import no.callelor.feltlogger.datasources.remote.FileReporter
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.ForestDataSource
import no.callelor.feltlogger.datasources.skogdata.bridge.SkogdataBridge
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginCoordinator
import no.callelor.feltlogger.datasources.vsysid.VsysIdLegacyLoginRetirement
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.EditRepository
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action.EditSettingAction
import no.callelor.feltlogger.features.job.access.VsysIdLoginManager
import no.callelor.feltlogger.features.job.access.action.JobReportBuilder
import no.callelor.feltlogger.features.job.geometry.JobGeometryLoader
import no.callelor.feltlogger.features.job.geometry.builder.JobGeometryBuilder
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresDetailUseCase
import no.callelor.feltlogger.features.job.keyfiguresdetail.mapping.KeyFiguresLoader
import no.callelor.feltlogger.features.job.login.LoginPresenter
import no.callelor.feltlogger.features.job.login.form.LoginUseCase
import no.callelor.feltlogger.features.machine.parser.MachineParser
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.library.feature.common.datasource.CommonFileSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory bodies: each one resolves its dependencies from the scope in order and builds the instance.

private fun createAdminSettingEditor(scope: Scope, params: ParametersHolder): EditRepository =
    EditRepository(
        EditSettingAction(scope.get<ResourceProvider>()),
        scope.get<ContractorSource>(),
        scope.get<FeatureStore>(),
        scope.get<RemoteSource>(),
        scope.get<MapLayerRepository>(),
        scope.get<EventChannel>()
    )

/**
 * FeatureViewB takes the same kinds of dependencies as FeatureViewC, but its helper is built
 * inline and is never shared with another view.
 */
private fun createFeatureViewB(scope: Scope, params: ParametersHolder): FeatureViewB =
    FeatureViewB(
        FeatureViewBHelper(scope.get<ResourceProvider>()),
        scope.get<ModelMarker>(),
        scope.get<FeatureStore>(),
        scope.get<RemoteSource>(),
        scope.get<EventChannel>(),
        scope.get<MapLayerRepository>()
    )

/**
 * FeatureViewCDeps is built inline with ResourceProvider, so each FeatureViewC gets its own
 * instance.
 */
private fun createFeatureViewC(scope: Scope, params: ParametersHolder): FeatureViewC =
    FeatureViewC(
        FeatureViewCDeps(scope.get<ResourceProvider>()),
        scope.get<ModelMarker>(),
        scope.get<FeatureStore>(),
        scope.get<RemoteSource>(),
        scope.get<EventChannel>(),
        scope.get<MapLayerRepository>()
    )

/**
 * Nothing is built inline here; all seven dependencies come from the scope.
 */
private fun createMachineParser(scope: Scope, params: ParametersHolder): MachineParser =
    MachineParser(
        scope.get<EventChannel>(),
        scope.get<FileReporter>(),
        scope.get<ImageSource>(),
        scope.get<CommonDataSource>(),
        scope.get<MapLayerRepository>(),
        scope.get<ResourceProvider>(),
        scope.get<CommonFileSource>()
    )

/**
 * LoginUseCase is built inline and is the only place here that needs FormEngine. The other six
 * dependencies are resolved from the scope after it.
 */
private fun createLoginPresenter(scope: Scope, params: ParametersHolder): LoginPresenter =
    LoginPresenter(
        LoginUseCase(scope.get<ResourceProvider>(), scope.get<FormEngine>()),
        scope.get<SkogDataSessionService>(),
        scope.get<EventChannel>(),
        scope.get<MapLayerRepository>(),
        scope.get<CommonDataSource>(),
        scope.get<SettingsStore>(),
        scope.get<ClientNameSource>()
    )

/**
 * Ten dependencies are resolved here, and a missing binding for any of them makes scope.get throw
 * only when this factory runs, not when the module loads. JobReportBuilder is built inline, so
 * each manager gets its own instance rather than one shared through the scope.
 */
private fun createVsysIdLoginManager(scope: Scope, params: ParametersHolder): VsysIdLoginManager =
    VsysIdLoginManager(
        JobReportBuilder(scope.get<ResourceProvider>()),
        scope.get<VsysIdSessionDataSource>(),
        scope.get<ClientNameSource>(),
        scope.get<SettingsStore>(),
        scope.get<EventChannel>(),
        scope.get<MapLayerRepository>(),
        scope.get<VsysIDLoginCoordinator>(),
        scope.get<SkogDataSessionService>(),
        scope.get<VsysIdLegacyLoginRetirement>(),
        scope.get<UserRepository>()
    )

/**
 * JobGeometryBuilder is built inline from three scope bindings, so every loader gets its own
 * builder. The ReportConverter and ReportBuilder it holds are whatever the scope returns for those
 * types.
 */
private fun createJobGeometry(scope: Scope, params: ParametersHolder): JobGeometryLoader =
    JobGeometryLoader(
        JobGeometryBuilder(
            scope.get<ResourceProvider>(),
            scope.get<ReportConverter>(),
            scope.get<ReportBuilder>()
        ),
        scope.get<SkogJobSource>(),
        scope.get<SkogdataBridge>(),
        scope.get<SettingsStore>(),
        scope.get<CommonDataSource>(),
        scope.get<ForestDataSource>(),
        scope.get<EventChannel>()
    )

/**
 * KeyFiguresLoader is built inline from ResourceProvider, DetailDataSource and
 * KeyFiguresRepository, so each use case gets a fresh loader. The remaining five come straight
 * from the scope.
 */
private fun createKeyFiguresDetail(scope: Scope, params: ParametersHolder): KeyFiguresDetailUseCase =
    KeyFiguresDetailUseCase(
        KeyFiguresLoader(
            scope.get<ResourceProvider>(),
            scope.get<DetailDataSource>(),
            scope.get<KeyFiguresRepository>()
        ),
        scope.get<SkogJobSource>(),
        scope.get<SkogdataBridge>(),
        scope.get<CommonDataSource>(),
        scope.get<ForestDataSource>(),
        scope.get<EventChannel>()
    )
