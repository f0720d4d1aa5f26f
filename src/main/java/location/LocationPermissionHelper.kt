/*
 * Gets a location for a fragment from the last known fixes of the enabled GPS and network
 * providers. It keeps the fix with the smallest accuracy radius. Before a permission request, a
 * fragment's callbacks are kept in pendingRequests. The permission result takes them out again and
 * either retries the lookup or reports failure. No fresh fix is requested, so a device with no
 * cached location fails.
 */
package location

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment

/**
 * 定位权限与定位：请求权限期间暂存各 Fragment 的回调，授权后取上次已知位置（GPS → 网络，精度最高者）。
 */
object LocationPermissionHelper {

    const val REQUEST_CODE_LOCATION = 1001

    class PendingRequest(val onSuccess: (Location) -> Unit, val onFailure: () -> Unit)

    /** 正在等待权限结果的定位请求 */
    val pendingRequests: MutableMap<Fragment, PendingRequest> = mutableMapOf()

    fun requestLocation(fragment: Fragment, onSuccess: (Location) -> Unit, onFailure: () -> Unit) {
        val locationManager = fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = try {
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { locationManager.isProviderEnabled(it) }
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .minByOrNull { it.accuracy }
        } catch (_: SecurityException) {
            // Thrown when location permission is missing, which then ends in onFailure.
            null
        }
        if (location != null) onSuccess(location) else onFailure()
    }

    /** 权限结果：授予任一定位权限则继续定位，否则按失败回调 */
    fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE_LOCATION) return
        // Removing the entry means each stored request is answered at most once; results for
        // fragments without an entry are ignored.
        val pending = pendingRequests.remove(fragment) ?: return
        // Granting either permission is enough: coarse granted with fine denied still tries the
        // lookup.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            requestLocation(fragment, pending.onSuccess, pending.onFailure)
        } else {
            pending.onFailure()
        }
    }
}
