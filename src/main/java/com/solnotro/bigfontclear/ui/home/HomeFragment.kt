/*
 * Runs the home screen. It binds seven cards, a footer and a tool grid, sets a greeting from the
 * current hour, and on every resume shows guide progress counted from shared preferences. Clicks
 * on the cards and footer go to HomeCardClickListener, each with its own index. openScene starts
 * the magnifier with a scene preset's zoom values. onCallClick routes an emergency call by whether
 * contacts exist and by the CALL_PHONE permission state, and callContact dials the default
 * contact. The binding lives from onCreateView to onDestroyView.
 */
package com.solnotro.bigfontclear.ui.home

import home.CallDialogClickListener
import home.HomeCardClickListener
import home.HomeCardLongClickListener
import tools.ToolItem
import android.Manifest
import app.task.SwitchCallback
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.widget.Toast
import com.google.android.material.card.MaterialCardView
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.model.scenePresets
import com.solnotro.bigfontclear.databinding.FragmentHomeBinding
import com.solnotro.bigfontclear.ui.emergency.EmergencyContactActivity
import com.solnotro.bigfontclear.ui.magnifier.ToolMagnifierActivity
import com.solnotro.bigfontclear.ui.toolbox.ToolAdapter
import app.actions.TagHandler
import uihelpers.DialogButtonListener
import contacts.EmergencyContactRepository
import java.util.Calendar

// Looks up a required child view, failing with its resource name when it is missing
private fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class HomeFragment : Fragment() {

    // Non-null only between onCreateView and onDestroyView; each binding!! access throws outside
    // that window.
    var binding: FragmentHomeBinding? = null

    // Registering in a property initializer happens while the fragment is constructed, which meets
    // the AndroidX rule that registerForActivityResult be called before the fragment is created.
    // Results go to SwitchCallback, which gets this fragment and 5.
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), SwitchCallback(this, 5))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout and bind its views in declaration order
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val cardOne = view.requireChild<MaterialCardView>(R.id.cardOne)
        val cardTwo = view.requireChild<MaterialCardView>(R.id.cardTwo)
        val cardThree = view.requireChild<MaterialCardView>(R.id.cardThree)
        val cardFour = view.requireChild<MaterialCardView>(R.id.cardFour)
        val cardFive = view.requireChild<MaterialCardView>(R.id.cardFive)
        val cardSix = view.requireChild<MaterialCardView>(R.id.cardSix)
        val cardSeven = view.requireChild<MaterialCardView>(R.id.cardSeven)
        // These lookups keep no reference; they only make inflation fail early with the resource
        // name if a header view is missing.
        view.requireChild<FrameLayout>(R.id.homeHeader)
        view.requireChild<ImageView>(R.id.homeHeaderImage)
        val recyclerView = view.requireChild<RecyclerView>(R.id.recyclerView)
        val subtitleText = view.requireChild<TextView>(R.id.subtitleText)
        val greetingText = view.requireChild<TextView>(R.id.greetingText)
        val footerText = view.requireChild<TextView>(R.id.footerText)
        view.requireChild<TextView>(R.id.homeHeaderHint)
        // The cast throws ClassCastException unless the layout root is a CoordinatorLayout.
        val root = view as CoordinatorLayout
        binding = FragmentHomeBinding(
            root, cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, cardSeven,
            recyclerView, subtitleText, greetingText, footerText
        )
        return root
    }

    override fun onResume() {
        super.onResume()
        // Dynamically update subtitle based on completed guide items
        val prefs = requireContext().getSharedPreferences("display_size_guide", Context.MODE_PRIVATE)
        // A null set counts as 0. With two stored ids, the string is formatted with 2 and the
        // fixed value 3.
        val doneCount = prefs.getStringSet("done_ids", emptySet())?.size ?: 0
        binding!!.subtitleText.text = requireContext().getString(R.string.home_guide_progress, doneCount, 3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 动态设置问候语
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The hour is read once, when the view is created. The ranges are 5..11, 12..13 and
        // 14..17, and else covers 18..23 and 0..4: at 13:xx the second greeting is used, and at
        // 03:xx the last.
        val greeting = when (hour) {
            in 5..11 -> "早上好，尊贵的用户"
            in 12..13 -> "中午好，尊贵的用户"
            in 14..17 -> "下午好，尊贵的用户"
            else -> "晚上好，尊贵的用户"
        }
        binding!!.greetingText.text = greeting

        // Card six takes both long and short clicks. The other cards and the footer share
        // HomeCardClickListener and are told apart only by the index 0..7 passed here.
        binding!!.cardSix.setOnLongClickListener(HomeCardLongClickListener(this))
        binding!!.cardSix.setOnClickListener(HomeCardClickListener(this, 0))
        binding!!.cardThree.setOnClickListener(HomeCardClickListener(this, 1))
        binding!!.cardFour.setOnClickListener(HomeCardClickListener(this, 2))
        binding!!.cardFive.setOnClickListener(HomeCardClickListener(this, 3))
        binding!!.cardSeven.setOnClickListener(HomeCardClickListener(this, 4))
        binding!!.cardTwo.setOnClickListener(HomeCardClickListener(this, 5))
        binding!!.cardOne.setOnClickListener(HomeCardClickListener(this, 6))
        binding!!.footerText.setOnClickListener(HomeCardClickListener(this, 7))

        // ============ RecyclerView 初始化 ============
        val toolItems = listOf(
            ToolItem(R.drawable.ic_home_magnifier, getString(R.string.tool_magnifier), "magnifier"),
            ToolItem(R.mipmap.ic_tool_mirror, getString(R.string.tool_mirror), "mirror"),
            ToolItem(R.mipmap.ic_tool_calculator, getString(R.string.tool_calculator), "calculator"),
        )

        // Tool taps go to TagHandler with this fragment and 7; each ToolItem also carries a third
        // string argument next to its icon and title.
        val adapter = ToolAdapter(toolItems, TagHandler(this, 7))
        // Four spans with three items fill a single row and leave the fourth column empty.
        binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.recyclerView.adapter = adapter
    }

    // If no preset in scenePresets has this id, the method returns and nothing opens. Otherwise
    // the preset's id and its default, min and max zoom are passed as extras.
    fun openScene(id: String) {
        val scene = scenePresets.find { it.id == id } ?: return
        val intent = Intent(requireContext(), ToolMagnifierActivity::class.java).apply {
            putExtra("scene_id", scene.id)
            putExtra("default_zoom", scene.defaultZoom)
            putExtra("min_zoom", scene.minZoom)
            putExtra("max_zoom", scene.maxZoom)
        }
        startActivity(intent)
    }

    // The checks run in order. With no contacts at all, a toast shows and the contact screen
    // opens. If CALL_PHONE is already granted, the call goes through directly. Otherwise one of
    // two dialogs appears, wired to CallDialogClickListener indices 0/1 or 2/3.
    fun onCallClick() {
        val contacts = EmergencyContactRepository.getContacts()
        if (contacts.isEmpty()) {
            Toast.makeText(requireContext(), R.string.contact_none, Toast.LENGTH_SHORT).show()
            startActivity(Intent(requireContext(), EmergencyContactActivity::class.java))
            return
        }
        when {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED -> {
                callContact()
            }
            // shouldShowRequestPermissionRationale is true after an earlier denial that did not
            // block further prompts. On a first request, or after a permanent denial, it is false
            // and the else branch runs.
            shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE) -> {
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.permission_call_title)
                    .setMessage(R.string.permission_call_message)
                    .setPositiveButton(R.string.permission_request,
                        DialogButtonListener(0, CallDialogClickListener(this, 0)))
                    .setNegativeButton(R.string.cancel,
                        DialogButtonListener(1, CallDialogClickListener(this, 1)))
                    .setCancelable(true)
                    .show()
            }
            else -> {
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.permission_call_title)
                    .setMessage(R.string.permission_call_message)
                    .setPositiveButton(R.string.permission_request,
                        DialogButtonListener(0, CallDialogClickListener(this, 2)))
                    .setNegativeButton(R.string.cancel,
                        DialogButtonListener(1, CallDialogClickListener(this, 3)))
                    .setCancelable(true)
                    .show()
            }
        }
    }

    // Lint's permission check is silenced here. In this file, onCallClick calls callContact only
    // after confirming CALL_PHONE is granted.
    @SuppressLint("MissingPermission")
    fun callContact() {
        // Only a contact flagged isDefault is dialled. A non-empty list with no default still ends
        // in the no-contact toast and the contact screen.
        val defaultContact = EmergencyContactRepository.getContacts().find { it.isDefault }
        if (defaultContact != null) {
            Toast.makeText(requireContext(), R.string.contact_calling, Toast.LENGTH_SHORT).show()
            val intent = Intent(Intent.ACTION_CALL).apply {
                data = Uri.parse("tel:${defaultContact.phone}")
            }
            // startActivity with ACTION_CALL can throw, for example SecurityException without the
            // permission or ActivityNotFoundException. Any exception here shows a failure toast
            // instead of crashing.
            try {
                startActivity(intent)
            } catch (_: Exception) {
                Toast.makeText(requireContext(), R.string.contact_call_failed, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), R.string.contact_none, Toast.LENGTH_SHORT).show()
            startActivity(Intent(requireContext(), EmergencyContactActivity::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
