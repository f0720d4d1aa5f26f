/*
 * Adapts the fragment into a function-typed callback that passes each chosen scene preset to its
 * applyPreset.
 */
package fontscale

import com.solnotro.bigfontclear.data.model.ScenePreset
import com.solnotro.bigfontclear.ui.fontscale.FontScaleFragment

class FontScaleSceneListener(
    private val fragment: FontScaleFragment,
    private val action: Int,
) : (ScenePreset) -> Unit {
    override fun invoke(scene: ScenePreset) {
        fragment.applyPreset(scene)
    }
}
