package uihelpers

import android.content.DialogInterface

/**
 * A dialog button: which is the button's place (0 positive, 1 negative) and action runs when it
 * is pressed. The dialog dismisses itself after any button.
 */
class DialogButtonListener(val which: Int, val action: Runnable) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action.run()
    }
}
