/*
 * Routes a click to one of four actions chosen by mode: applying a scene preset to the magnifier
 * fragment, navigating, or passing the position to a city or province adapter's item callback.
 */
package ui.magnifier

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.solnotro.bigfontclear.data.model.getHomeScenePresets
import com.solnotro.bigfontclear.ui.magnifier.MagnifierFragment
import com.solnotro.bigfontclear.ui.weather.CityPickerFragment

// mode selects the action; target is the fragment, navigation arguments or adapter it acts on.
class MagnifierActionListener : View.OnClickListener {
    val mode: Int
    val index: Int
    val target: Any?

    constructor(index: Int, args: Bundle?) {
        // The two-argument form always means navigation: index is the destination id, and args are
        // passed along with it.
        mode = 1
        this.index = index
        target = args
    }

    constructor(target: Any, index: Int, mode: Int) {
        this.mode = mode
        this.target = target
        this.index = index
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment = target as MagnifierFragment
                // index picks a scene id from the fragment. If no home scene preset has that id,
                // the click does nothing.
                val id = fragment.sceneIds[index]
                val preset = getHomeScenePresets().firstOrNull { it.id == id }
                if (preset != null) {
                    fragment.defaultZoom = preset.defaultZoom
                    fragment.minZoom = preset.minZoom
                    fragment.maxZoom = preset.maxZoom
                    fragment.sceneId = id
                    // The zoom levels are rebuilt from the new bounds before the scene is
                    // selected. The zoom step is applied only when a camera exists.
                    fragment.buildZoomLevels()
                    fragment.selectScene(id)
                    if (fragment.camera != null) fragment.applyZoomStep()
                }
            }
            1 -> Navigation.findNavController(view).navigate(index, target as Bundle?)
            2 -> (target as CityPickerFragment.CityAdapter).onItemClick.invoke(index)
            else -> (target as CityPickerFragment.ProvinceAdapter).onItemClick.invoke(index)
        }
    }
}
