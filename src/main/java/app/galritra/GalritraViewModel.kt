package app.galritra

import androidx.lifecycle.ViewModel
import com.obveren.analytics.AnalyticsRepository
import com.obveren.analytics.galritra.impl.GalritraRepositoryImpl

class GalritraViewModel(
    private val analyticsRepository: AnalyticsRepository,
    private val galritraRepository: GalritraRepositoryImpl,
) : ViewModel() {
    fun fetch360MeId(id: String?) {
        // Sends the stored Galritra id with the caller's id, which may be null.
        analyticsRepository.get360MeId(galritraRepository.getGalritraId(), id)
    }
}
