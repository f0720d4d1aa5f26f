/*
 * Handles taps for many screens through one click listener, picking the action by an integer kind
 * and casting the stored target to the type that action needs. Kinds 0, 1, 2, 6, 7 and 9 close or
 * go back from an activity, and kinds 3 and 4 open the system display settings with a hint toast.
 * Kind 5 checks and saves a blood pressure entry, kind 8 runs a no-argument function, and kind 10
 * navigates. Any other kind hands the view to a stored function. If the target does not match its
 * kind, the cast throws ClassCastException.
 */
package app.clicklisteners

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.hh.hhlib.kotlinev.util.invokeClickAction
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.health.BloodPressureManager
import com.solnotro.bigfontclear.ui.article.ArticleReadingActivity
import com.solnotro.bigfontclear.ui.article.SeniorClassroomActivity
import com.solnotro.bigfontclear.ui.decibel.DecibelActivity
import com.solnotro.bigfontclear.ui.freeze.DisplayGuideTabFragment
import com.solnotro.bigfontclear.ui.guide.DisplaySizeGuideActivity
import com.solnotro.bigfontclear.ui.health.HealthManagementFragment
import com.solnotro.bigfontclear.ui.login.LoginActivity
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity
import com.solnotro.bigfontclear.ui.personalinfo.PersonalInfoListActivity
import com.solnotro.bigfontclear.ui.privacy.PrivacyPermissionActivity
import appstate.AppContainer

/**
 * The kind and the target must be paired by whoever builds the listener, since nothing here checks
 * them before casting.
 */
class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ArticleReadingActivity).finish()
            1 -> (target as SeniorClassroomActivity).finish()
            // The back dispatcher runs any registered back callbacks first, so the screen may not
            // simply finish.
            2 -> (target as DecibelActivity).onBackPressedDispatcher.onBackPressed()
            3 -> {
                val intent = Intent(Settings.ACTION_DISPLAY_SETTINGS)
                // This bare cast smart-casts target for the next lines, because target is a stable
                // val.
                target as DisplayGuideTabFragment
                target.startActivity(intent)
                // requireContext throws if the fragment is no longer attached when the tap
                // arrives.
                Toast.makeText(target.requireContext(), R.string.display_guide_toast, Toast.LENGTH_LONG).show()
            }
            4 -> {
                val intent = Intent(Settings.ACTION_DISPLAY_SETTINGS)
                target as DisplaySizeGuideActivity
                target.startActivity(intent)
                Toast.makeText(target, R.string.display_guide_toast, Toast.LENGTH_LONG).show()
            }
            5 -> {
                target as HealthManagementFragment
                // A null or empty stored token counts as not logged in, and the user is sent to
                // login instead of saving.
                val token = AppContainer.mmkv.decodeString("user_token")
                if (token.isNullOrEmpty()) {
                    Toast.makeText(target.requireContext(), R.string.bp_login_required, Toast.LENGTH_SHORT).show()
                    target.startActivity(Intent(target.requireContext(), LoginActivity::class.java))
                } else {
                    // The binding is forced non-null, so a tap after the fragment's view is gone
                    // throws here.
                    val binding = target.binding!!
                    val sbpText = binding.etSystolic.text.toString()
                    val dbpText = binding.etDiastolic.text.toString()
                    val pulseText = binding.etPulse.text.toString()

                    // Blank fields are rejected before parsing, with the same message that is used
                    // for bad numbers.
                    if (sbpText.isEmpty() || dbpText.isEmpty() || pulseText.isEmpty()) {
                        Toast.makeText(target.requireContext(), R.string.bp_input_invalid, Toast.LENGTH_SHORT).show()
                    } else {
                        // toIntOrNull gives null for text such as "12a" or for numbers too large
                        // for Int.
                        val sbp = sbpText.toIntOrNull()
                        val dbp = dbpText.toIntOrNull()
                        val heartRate = pulseText.toIntOrNull()

                        if (sbp == null || dbp == null || heartRate == null) {
                            Toast.makeText(target.requireContext(), R.string.bp_input_invalid, Toast.LENGTH_SHORT).show()
                        } else if (sbp !in 60..250 || dbp !in 40..150 || heartRate !in 40..200) {
                            Toast.makeText(target.requireContext(), R.string.bp_input_invalid, Toast.LENGTH_SHORT).show()
                        } else {
                            BloodPressureManager.saveRecord(
                                BloodPressureManager.createRecord(sbp, dbp, heartRate),
                            )
                            Toast.makeText(target.requireContext(), R.string.bp_input_saved, Toast.LENGTH_SHORT).show()
                            // The list is refreshed only after the save, so it shows the new
                            // record.
                            target.refreshRecords()
                        }
                    }
                }
            }
            6 -> (target as MirrorActivity).onBackPressedDispatcher.onBackPressed()
            7 -> (target as PersonalInfoListActivity).onBackPressedDispatcher.onBackPressed()
            // At runtime this cast only checks that the target is a no-argument function.
            8 -> (target as () -> Unit).invoke()
            9 -> (target as PrivacyPermissionActivity).onBackPressedDispatcher.onBackPressed()
            // findNavController searches up from the tapped view and throws if no NavController is
            // found.
            10 -> Navigation.findNavController(v).navigate(target as NavDirections)
            else -> invokeClickAction(target as (View) -> Unit, v)
        }
    }
}
