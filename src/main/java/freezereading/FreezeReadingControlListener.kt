package freezereading

import android.view.View
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeIndexStore
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity

/** FreezeReadingActivity's top buttons, picked by kind: 0 back, 1 compare, 2 delete. */
class FreezeReadingControlListener(val activity: FreezeReadingActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                activity.singleMode = !activity.singleMode
                activity.refreshImages()
            }
            else -> {
                // The delete button only shows for a frame found in the index.
                activity.frameId?.let { FreezeIndexStore.removeEntry(activity, it) }
                activity.finish()
            }
        }
    }
}
