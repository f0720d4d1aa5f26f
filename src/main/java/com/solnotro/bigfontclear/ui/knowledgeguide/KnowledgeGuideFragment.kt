package com.solnotro.bigfontclear.ui.knowledgeguide

import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment

/**
 * Of this page only the location step is in the app: ResultDispatcher hands it the providers.
 */
class KnowledgeGuideFragment : Fragment() {
    companion object {
        /**
         * Gives [callback] the most accurate last known location among [providers], or null when
         * none has one or location access is not granted.
         */
        @Suppress("UNCHECKED_CAST")
        fun resolveLocation(providers: ArrayList<String>, locationManager: LocationManager, callback: Function1<*, *>) {
            val best = providers.mapNotNull { provider ->
                try {
                    locationManager.getLastKnownLocation(provider)
                } catch (_: SecurityException) {
                    null
                }
            }.minByOrNull { it.accuracy }
            (callback as (Location?) -> Any?)(best)
        }
    }
}
