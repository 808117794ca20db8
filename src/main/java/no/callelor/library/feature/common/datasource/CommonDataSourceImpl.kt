package no.callelor.library.feature.common.datasource

import java.net.NetworkInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Online means some network interface other than loopback is up; the flow looks every 5 seconds. */
class CommonDataSourceImpl : CommonDataSource {
    override fun isOnline(): Boolean =
        NetworkInterface.networkInterfaces().anyMatch { it.isUp && !it.isLoopback }

    override fun connectivity(): Connectivity = Connectivity(
        flow {
            while (true) {
                emit(isOnline())
                delay(5_000)
            }
        }.distinctUntilChanged().flowOn(Dispatchers.IO)
    )
}
