/*
 * Builds the More tab from a fixed grid of twelve tool tiles, a set of menu rows and a header card
 * that reflects the saved login state. The view binding exists only between onCreateView and
 * onDestroyView, so every binding!! access must fall inside that window. onViewCreated wires the
 * grid and menu listeners once per view. onResume rereads the login keys from AppContainer.mmkv
 * each time the tab comes back. Menu clicks and the logout dialog pass this fragment to listener
 * objects along with a numeric selector.
 */
package com.solnotro.bigfontclear.ui.more

import appstate.AppContainer

import app.actions.TagHandler

import app.task.SwitchCallback

import fontscale.FontScaleDialogListener

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.FragmentMoreBinding

import seenview.SeenViewHelper

import lanvatia.MoreMenuClickListener
import lanvatia.MoreToolItem

/**
 * 更多 Tab：工具宫格 + 账号信息 + 设置入口。
 */
class MoreFragment : Fragment() {

    /**
     * Nullable because the fragment outlives its view; cleared in onDestroyView so the old view
     * hierarchy is not kept.
     */
    var binding: FragmentMoreBinding? = null

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SwitchCallback(this, 8)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentMoreBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SeenViewHelper.applyBackground(view, R.drawable.bg_more_page)
        SeenViewHelper.bindHeader(view, R.drawable.bg_more_header, R.string.tab_more_title, R.string.tab_more_subtitle)
        SeenViewHelper.attachToFragment(this, view)

        // 渲染工具网格
        val tools = listOf(
            MoreToolItem("notes",       R.string.tool_note, R.drawable.ic_more_tool_note),
            MoreToolItem("display",     R.string.text_display_size, R.drawable.ic_more_tool_display),
            MoreToolItem("flashlight",  R.string.tool_flashlight, R.drawable.ic_more_tool_light),
            MoreToolItem("ruler",       R.string.tool_ruler, R.drawable.ic_more_tool_measure),
            MoreToolItem("color",       R.string.tool_colorpicker, R.drawable.ic_more_tool_color),
            MoreToolItem("mirror",      R.string.tool_mirror, R.drawable.ic_more_tool_light),
            MoreToolItem("calculator",  R.string.tool_calculator, R.drawable.ic_more_tool_measure),
            MoreToolItem("decibel",     R.string.decibel_title, R.drawable.ic_more_tool_sound),
            MoreToolItem("qrcode",      R.string.qrcode_title, R.drawable.ic_more_tool_note),
            MoreToolItem("timer",       R.string.timer_title, R.drawable.ic_more_tool_color),
            MoreToolItem("led",         R.string.led_scroll_title, R.drawable.ic_more_tool_display),
            MoreToolItem("emergency",   R.string.more_tool_emergency, R.drawable.ic_more_tool_emergency),
        )
        // Two columns, so the twelve tiles lay out as six rows.
        val grid = binding!!.rvTools
        grid.layoutManager = GridLayoutManager(requireContext(), 2)
        grid.adapter = MoreToolGridAdapter(tools, TagHandler(this, 11))

        // 隐藏的两项
        binding!!.llFeedback.visibility = View.GONE
        binding!!.llAboutUs.visibility = View.GONE

        // 版本号
        binding!!.tvAppVersion.text = getString(R.string.more_version_format, "1.0.0")

        // Each row gets its own MoreMenuClickListener, told apart only by the index 0 to 7. The
        // two hidden rows are wired too, so showing them again needs no extra setup.
        binding!!.llClearCache.setOnClickListener(MoreMenuClickListener(this, 0))
        binding!!.llAboutUs.setOnClickListener(MoreMenuClickListener(this, 1))
        binding!!.llFeedback.setOnClickListener(MoreMenuClickListener(this, 2))
        binding!!.llWechatSubscribe.setOnClickListener(MoreMenuClickListener(this, 3))
        binding!!.llPrivacy.setOnClickListener(MoreMenuClickListener(this, 4))
        binding!!.llAgreement.setOnClickListener(MoreMenuClickListener(this, 5))
        binding!!.llLicense.setOnClickListener(MoreMenuClickListener(this, 6))
        binding!!.llLogin.setOnClickListener(MoreMenuClickListener(this, 7))
    }

    override fun onResume() {
        super.onResume()
        // 每次回到页面时刷新登录信息
        refreshUserInfo()
    }

    /**
     * 根据是否保存了 user_token 切换顶部卡片：
     * 已登录显示昵称与脱敏手机号，未登录显示默认提示。
     */
    fun refreshUserInfo() {
        val store = AppContainer.mmkv
        // A null token and an empty token both count as logged out.
        if (!store.decodeString("user_token").isNullOrEmpty()) {
            val nick = store.decodeString("user_nickname")
            val phone = store.decodeString("user_phone")
            val b = binding!!
            b.tvUserNickname.text = if (nick.isNullOrEmpty()) getString(R.string.more_default_nickname) else nick
            b.tvUserPhone.text = phone?.let {
                // Values of 11 or more characters keep the first three and everything from index
                // 7, so 13812345678 becomes 138****5678. Shorter values show unmasked, and a
                // missing phone shows an empty string.
                if (it.length >= 11) it.substring(0, 3) + "****" + it.substring(7) else it
            } ?: ""
            // The llLogin row is visible only while a token is saved.
            b.llLogin.visibility = View.VISIBLE
        } else {
            val b = binding!!
            b.tvUserNickname.text = getString(R.string.more_login_now)
            b.tvUserPhone.text = getString(R.string.more_login_tip)
            b.llLogin.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, any binding!! call, including one in refreshUserInfo, throws until
        // onCreateView runs again.
        binding = null
    }
    /**
     * The negative button passes a null listener, so it only dismisses the dialog; the positive
     * button delegates to FontScaleDialogListener with selector 2.
     */
    fun showConfirmDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.more_logout_title)
            .setMessage(R.string.more_logout_message)
            .setPositiveButton(R.string.more_logout_confirm, FontScaleDialogListener(
                this, 2
            ))
            .setNegativeButton(R.string.more_logout_cancel, null)
            .show()
    }
}
