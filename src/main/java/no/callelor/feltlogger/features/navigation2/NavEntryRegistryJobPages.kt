/*
 * Registers the job pages' navigation entries: each entry ties a key type to its pane metadata and
 * the composable that draws it. Three metadata values are built once at the top and shared by the
 * entries. Each screen gets callbacks that change the back stack in scope directly: back pops the
 * top key, and a forward action pushes the next page's key, so Back retraces the path. View models
 * come from Koin, some built with parameters taken from the entry's key.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.ContentState
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderEvent
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderStep
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.library.navigation.PaneTransition
import no.callelor.feature.map.JobFlowProvider
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The registry's entries for the job pages still being written (incidents, remaining tasks, pickup
 * locations, work-order signing, key figures, measurement tickets, wreck and downgrade, volume
 * reports, forest fire), moved out of registerEntries until their screens are in.
 */
fun EntryProviderScope<NavKey>.registerJobPageEntries() {
    // Slide-in-from-right pane metadata, used by most entries below.
    val isSlideInRight = FeltLoggSceneStrategy.metadataBuilder
        .buildMetadata(PaneTransition.SlideInRight)
    // Sheet metadata from the navigation library's sheet strategy; in this file only the pickup
    // locations entry uses it, since the work order lambda's parameter of the same name hides it.
    val localizedEntryMetadata = no.callelor.library.navigation.SheetSceneStrategy.sheet()
    // Metadata for a pane that slides in from the left and is laid out as a sheet.
    val sheetMetadata = FeltLoggSceneStrategy.metadataBuilder
        .buildMetadata(PaneTransition.SlideInLeft, PaneLayout.Sheet)

    // The key that navigateToFeature receives is pushed on top of the overview, so back from that
    // page returns here.
    entry<IncidentsKey>(
        metadata = sheetMetadata,
    ) {
        IncidentsOverviewScreen(
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
            navigateToFeature = {
                backStack.add(it)
            },
            viewModel = koinViewModel(),
        )
    }

    // Built the same way as the incidents entry: back pops the top key, and a feature's key is
    // pushed over the list.
    entry<RemainingTasksKey>(
        metadata = sheetMetadata,
    ) {
        RemainingTasksScreen(
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
            navigateToFeature = {
                backStack.add(it)
            },
            viewModel = koinViewModel(),
        )
    }

    // Both back and choosing a location pop the top key, so a choice also closes the list.
    entry<PickupLocationsKey>(metadata = localizedEntryMetadata) {
        PickUpLocationsScreen(
            viewModel = koinViewModel(),
            onBackClicked = { backStack.removeAt(backStack.lastIndex) },
            onPickUpLocationClicked = { backStack.removeAt(backStack.lastIndex) },
        )
    }

    // One viewmodel from koinViewModel is shared by every screen in the work order flow. The third
    // parameter of onSignWorkOrderSteps shadows the outer localizedEntryMetadata, so the value
    // passed on comes from SignWorkOrderNavigation. Going to the job menu pops back to it (or opens
    // it over the stack's root), so back still leads to the pages beneath it.
    entry<SignWorkOrderKey>(metadata = isSlideInRight) {
        // The flow's steps, menu and side pages are drawn inside this one entry with the view
        // model each lambda receives. Its onBack and the menu's back pop the whole entry.
        SignWorkOrderNavigation(
            viewModelParameters = { parametersOf(it) },
            onSignWorkOrderSteps = { key, viewModel, localizedEntryMetadata ->
                SignWorkOrderStepsScreen(
                    key = key,
                    onBackClicked = when (key.signWorkOrderStep) {
                        // Only the first step pops the entry. Any later step sends a step-back
                        // event, so the view model moves to the earlier step inside the same
                        // entry.
                        SignWorkOrderStep.OpeningScreen -> {
                            {
                                backStack.removeAt(backStack.lastIndex)
                            }
                        }

                        else -> {
                            {
                                viewModel.onEvent(
                                    SignWorkOrderEvent.OnSignWorkOrderStepBack(step = key.signWorkOrderStep),
                                )
                            }
                        }
                    },
                    viewModel = viewModel,
                    onNavigateToJobMenu = {
                        while (backStack.size > 1 && backStack.last() != JobMenuKey) backStack.removeAt(backStack.lastIndex)
                        if (backStack.last() != JobMenuKey) backStack.add(JobMenuKey)
                    },
                    onChangeWorkStartTime = {
                        it.navigateTo(ChangeWorkStartTimeKey, backStack, withAnimation = true) {
                            // With singleTop, navigateTo removes an equal key before pushing.
                            // Example: [Job, SignWorkOrder, ChangeWorkStartTime, X] becomes [Job,
                            // SignWorkOrder, X, ChangeWorkStartTime], so the stack never holds it
                            // twice.
                            singleTop = true
                        }
                    },
                    onOpenMapFeature = {
                        val title = (viewModel.signState.value as? ContentState)?.data?.title.orEmpty()
                        it.navigateTo(JobMapPaneKey(title), backStack, withAnimation = true) {
                            // The title is the signed data's title while signState is a
                            // ContentState, else the empty string. singleTop removes only a key
                            // equal to this one.
                            singleTop = true
                        }
                    },
                    onChangeCustomer = {
                        it.navigateTo(ChangeCustomerKey, backStack, withAnimation = true) {
                            // Also uses singleTop, so an equal ChangeCustomerKey already on the
                            // stack is moved to the top, not added again.
                            singleTop = true
                        }
                    },
                    localizedEntryMetadata = localizedEntryMetadata,
                    onPrivacyPolicy = { backStack.add(PrivacyPolicyKey) },
                )
            },
            onMenu = { viewModel ->
                SignWorkOrderMenuScreen(
                    onBackClicked = { backStack.removeAt(backStack.lastIndex) },
                    viewModel = viewModel,
                    onNavigateToSignWorkOrder = { signWorkOrderId ->
                        // The menu has opened the step on the view model; SignWorkOrderNavigation shows it.
                    },
                    onNavigateToSearchEquipmentKey = {
                        backStack.add(SearchEquipmentKey)
                    },
                )
            },
            onEquipmentSearch = { viewModel ->
                EquipmentSearchScreen(
                    onBackClicked = {
                        backStack.removeAt(backStack.lastIndex)
                    },
                    viewModel = viewModel,
                )
            },
            onChangeCustomer = { viewModel ->
                ChangeCustomerScreen(onBackClicked = { backStack.removeAt(backStack.lastIndex) }, viewModel = viewModel)
            },
            onChangeWorkStartTime = { viewModel ->
                ChangeWorkStartTimeScreen(onBackClicked = { backStack.removeAt(backStack.lastIndex) }, viewModel = viewModel)
            },
            onPrivacyPolicy = { viewModel ->
                PrivacyPolicyScreen(
                    onBack = { backStack.removeAt(backStack.lastIndex) },
                    viewModel = viewModel,
                )
            },
            onBack = { backStack.removeAt(backStack.lastIndex) },
            signWorkOrderKey = it,
            viewModel = koinViewModel(),
        )
    }

    // The work order's side pages: their choices are kept for the current job's work order and go
    // with its signature.
    entry<ChangeCustomerKey>(metadata = isSlideInRight) {
        // As a standalone entry it gets its own view model from Koin, not the sign flow's shared
        // one.
        ChangeCustomerScreen(onBackClicked = { backStack.removeAt(backStack.lastIndex) }, viewModel = koinViewModel())
    }

    entry<ChangeWorkStartTimeKey>(metadata = isSlideInRight) {
        ChangeWorkStartTimeScreen(onBackClicked = { backStack.removeAt(backStack.lastIndex) }, viewModel = koinViewModel())
    }

    entry<SearchEquipmentKey>(metadata = isSlideInRight) {
        EquipmentSearchScreen(onBackClicked = { backStack.removeAt(backStack.lastIndex) }, viewModel = koinViewModel())
    }

    entry<PrivacyPolicyKey>(metadata = isSlideInRight) {
        PrivacyPolicyScreen(onBack = { backStack.removeAt(backStack.lastIndex) }, viewModel = koinViewModel())
    }

    // The content comes ready-made from the attachments helper; its callback pops the top key.
    entry<AttachmentsKey>(metadata = isSlideInRight, content = ScreenComposablesAttachments.viewModelScreen { backStack.removeAt(backStack.lastIndex) })

    entry<KeyFiguresKey>(metadata = isSlideInRight) {
        // Starts a chain of drill-down pages: key figures, detail, product lines, measurement
        // tickets, ticket details. Each pushes the next, so back climbs one level.
        // showJobSelectedResultCards is read when called: with [KeyFiguresKey] alone it is true,
        // and with [JobMenuKey, KeyFiguresKey] it is false.
        KeyFiguresScreen(viewModel = koinViewModel(), onNavigateToDetails = { backStack.add(KeyFiguresDetailKey(it)) }, onNavigateBack = { backStack.removeAt(backStack.lastIndex) }, showJobSelectedResultCards = { backStack.size < 2 })
    }

    entry<OperatingCostEstimateKey>(metadata = isSlideInRight) {
        // The key carries the feature whose cost estimate the screen shows.
        OperatingCostEstimateScreen(feature = it.feature, navigateUp = { backStack.removeAt(backStack.lastIndex) })
    }

    entry<KeyFiguresDetailKey>(metadata = isSlideInRight) {
        // The detail page's key is handed to the screen whole.
        KeyFigureDetailScreen(keyFigureDetail = it, onNavigateToProductLines = { backStack.add(ProductLinesKey(it)) }, onNavigateBack = { backStack.removeAt(backStack.lastIndex) })
    }

    entry<ProductLinesKey>(metadata = isSlideInRight) {
        // The product lines are read from the key.
        ProductLinesScreen(productLines = it.productLines, onNavigateToMeasurementsOverview = { backStack.add(MeasurementTicketsKey(it)) }, onNavigateBack = { backStack.removeAt(backStack.lastIndex) })
    }

    entry<MeasurementTicketsKey>(metadata = isSlideInRight) {
        // The ticket filter is read from the key and passed as productLine.
        MeasurementTicketsScreen(productLine = it.filterTicketIds, viewModel = koinViewModel(), onNavigateToMeasurementTicketDetails = {
            backStack.add(MeasurementTicketDetailsKey(it))
        }, onNavigateBack = { backStack.removeAt(backStack.lastIndex) })
    }

    entry<MeasurementTicketDetailsKey>(metadata = isSlideInRight) {
        // Only the key's ticket id reaches the screen.
        MeasurementTicketDetailsScreen(measurementTicket = it.ticketId, onNavigateBack = { backStack.removeAt(backStack.lastIndex) })
    }

    entry<WreckAndDowngradeKey>(
        metadata = isSlideInRight,
    ) {
        // The viewmodel always starts at Step1SelectOperation.
        WreckAndDowngradeScreen(
            viewModel = koinViewModel(parameters = { parametersOf(WreckAndDowngradeModel.ModelState.Step1SelectOperation) }),
            onBack = { backStack.removeAt(backStack.lastIndex) },
        )
    }

    entry<OldShowVolumeKey>(metadata = isSlideInRight) {
        // Both history keys carry FORWARDED. The history slides in over this full page (a VolumeHistoryKey would stand
        // in the sheet beneath it); the detail goes through navigateWithAnimatedNavHost.
        ShowVolumeScreen(viewModel = koinViewModel(), onNavigateToHistoricVolume = {
            it.navigateWithAnimatedNavHost(withAnimation = true) {
                // This detail key goes onto the map navigator's stack, fetched from Koin, not onto
                // this back stack. Its null entryId and forwarded volume type are fixed here.
                VolumeHistoryDetailKey(
                    entryId = null,
                    volumeType = VolumeType.VOLUME_TYPE_FORWARDED,
                )
            }
        }, onNavigateToVolumeHistory = { backStack.add(VolumeHistoryOverPageKey(VolumeType.VOLUME_TYPE_FORWARDED)) }, onBackClicked = { backStack.removeAt(backStack.lastIndex) })
    }

    entry<VolumeHistoryOverPageKey>(metadata = isSlideInRight) {
        // The view model is built with the key's volume type, and the same type is passed to the
        // screen.
        VolumeHistoryScreen(viewModel = koinViewModel { parametersOf(it.volumeType) }, onNavigateBack = { backStack.removeAt(backStack.lastIndex) }, volumeType = it.volumeType, onNavigateToHistoricVolume = {})
    }

    entry<ReportVolumeKey>(
        metadata = isSlideInRight,
    ) {
        // The view model gets the key's report type. Editing a feature pushes MapKey on this stack
        // without singleTop, so an equal key already present stays.
        ReportVolumeScreen(viewModel = koinViewModel(parameters = { parametersOf(it.type) }), navigateToEditFeature = {
            it.navigateTo(route = MapKey, backStack = backStack, withAnimation = true) {
            }
        }, onNavigateUp = { backStack.removeAt(backStack.lastIndex) })
    }

    entry<OrgRemainingTasksKey>(metadata = isSlideInRight) {
        // The map provider is injected so the layer is read when the profile is requested. The
        // pushed key carries the layer shown at that moment.
        val map = koinInject<JobFlowProvider>()
        RemainingTasksScreenContainer(
            shouldPop = false,
            project = it.orgNum,
            taskType = null,
            showElevationProfile = { backStack.add(ElevationProfilePaneKey(mapState = map.currentMapLayer())) },
            viewModel = koinViewModel(),
            onNavigateBack = { backStack.removeAt(backStack.lastIndex) },
        )
    }

    entry<ElevationProfilePaneKey>(metadata = isSlideInRight) {
        // The key's map layer goes both to the screen and to the view model's parameters.
        ElevationProfileScreen(mapState = it.mapState, viewModel = koinViewModel { parametersOf(it.mapState) }, onBack = { backStack.removeAt(backStack.lastIndex) })
    }

    // The key draws its own content inside a scaffold titled with the key's title.
    entry<JobMapPaneKey>(metadata = isSlideInRight) { key ->
        ScreenScaffold(key.title, onNavigateBack = { backStack.removeAt(backStack.lastIndex) }) { key.EntryContent() }
    }

    entry<ForestFireKey>(metadata = isSlideInRight) {
        ForestFireScreen(
            viewModel = koinViewModel(),
            onBack = { state ->
                if (!state.acknowledged) {
                    // Until the notice is acknowledged, back clears the stack and leaves only the
                    // job list and the job menu, so the screens beneath cannot be reached. Once it
                    // is acknowledged, back pops as usual.
                    backStack.clear()
                    // The job list becomes the root and the job menu the top, so back from the
                    // menu ends at the job list.
                    backStack.addAll(listOf(PickJobKey, JobMenuKey))
                } else {
                    backStack.removeAt(backStack.lastIndex)
                }
            },
        )
    }
}
