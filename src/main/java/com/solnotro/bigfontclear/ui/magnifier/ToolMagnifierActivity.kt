/*
 * Hosts a MagnifierFragment in fragmentContainerFrame and copies the scene id and zoom limits from
 * the launching intent into the fragment's arguments.
 */
package com.solnotro.bigfontclear.ui.magnifier

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.solnotro.bigfontclear.R

class ToolMagnifierActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tool_magnifier)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment with its arguments, and adding again would stack a second one.
        if (savedInstanceState == null) {
            val fragment: Fragment = MagnifierFragment()
            intent?.let {
                val args = Bundle()
                it.getStringExtra("scene_id")?.let { s -> args.putString("scene_id", s) }
                // Each zoom key is copied only when the intent has it, so the fragment can tell an
                // absent value from a default; the defaults here apply only when the key holds
                // something other than a float.
                if (it.hasExtra("default_zoom"))
                    args.putFloat("default_zoom", it.getFloatExtra("default_zoom", 1f))
                if (it.hasExtra("min_zoom"))
                    args.putFloat("min_zoom", it.getFloatExtra("min_zoom", 1f))
                if (it.hasExtra("max_zoom"))
                    args.putFloat("max_zoom", it.getFloatExtra("max_zoom", 10f))
                fragment.arguments = args
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerFrame, fragment)
                .commit()
        }
    }
}
