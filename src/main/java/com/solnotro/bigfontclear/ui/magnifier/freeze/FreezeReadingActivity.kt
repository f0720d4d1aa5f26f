/*
 * Opens a captured image for reading with selectable colour filters, a scene tag and a note,
 * restoring those from the saved index when the intent's frame id is found there. onCreate
 * validates the image first, then loads the saved frame, so the scene chips and filter list are
 * built from the restored values. Button handling lives in separate listener classes that receive
 * this activity. Every filter or mode change goes through refreshImages, which re-renders from the
 * unfiltered source bitmap.
 */
package com.solnotro.bigfontclear.ui.magnifier.freeze

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityFreezeReadingBinding
import freezereading.FreezeFilterRenderer
import freezereading.FreezeReadingControlListener
import freezereading.FreezeReadingSaveListener
import freezereading.ZoomTouchListener
import java.io.File

class FreezeReadingActivity : AppCompatActivity() {

    lateinit var binding: ActivityFreezeReadingBinding
    /**
     * Decoded on first access only, and null when decoding fails.
     */
    val sourceBitmap by lazy { BitmapFactory.decodeFile(intent.getStringExtra("freeze_image_path")) }

    var filter: FreezeFilter = FreezeFilter.ORIGINAL
    var singleMode = false
    var frameId: String? = null
    var scene: FrameScene = FrameScene.OTHER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFreezeReadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        frameId = intent.getStringExtra("freeze_frame_id")
        val imagePath = intent.getStringExtra("freeze_image_path")
        // The checks short-circuit in order, so the bitmap is decoded only after the path is
        // non-blank and the file exists.
        if (imagePath == null || imagePath.isBlank() || !File(imagePath).exists() || sourceBitmap == null) {
            Toast.makeText(this, R.string.freeze_missing_image, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // 加载历史笔记
        frameId?.let { id ->
            FreezeIndexStore.loadIndex(this).firstOrNull { it.id == id }?.let { frame ->
                binding.etNote.setText(frame.note)
                // Restored before the chips and filter adapter are created, so both start with the
                // saved selection checked.
                filter = FreezeFilter.FilterLookup.fromId(frame.filterId)
                scene = FrameScene.SceneLookup.fromId(frame.sceneTag)
                // Delete is shown only for a frame already present in the index.
                binding.btnDelete.visibility = View.VISIBLE
            }
        }

        // 场景标签
        binding.chipScenes.removeAllViews()
        for (s in FrameScene.entries) {
            binding.chipScenes.addView(Chip(this).apply {
                text = getString(s.labelRes)
                isCheckable = true
                id = View.generateViewId()
                isChecked = s == scene
                // A click only records the chosen scene in the field.
                setOnClickListener { scene = s }
            })
        }

        // 控制按钮
        binding.btnBack.setOnClickListener(FreezeReadingControlListener(this, 0))
        // Listeners of the same class are told apart by the integer code; the save listeners also
        // get the image path.
        binding.btnCompare.setOnClickListener(FreezeReadingControlListener(this, 1))
        binding.btnExport.setOnClickListener(FreezeReadingSaveListener(this, imagePath, 0))
        binding.btnShare.setOnClickListener(FreezeReadingSaveListener(this, imagePath, 1))
        binding.btnDelete.setOnClickListener(FreezeReadingControlListener(this, 2))
        binding.btnSave.setOnClickListener(FreezeReadingSaveListener(this, imagePath, 2))

        // 单图模式触摸放大
        binding.ivSingle.setOnTouchListener(ZoomTouchListener(binding.ivSingle))

        // 滤镜列表
        binding.rvFilters.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFilters.adapter = FreezeFilterAdapter(FreezeFilter.entries) { selected ->
            filter = selected
            refreshImages()
        }.apply { selectedFilter = filter }

        refreshImages()
    }

    fun refreshImages() {
        // Each call filters the original bitmap afresh, so filters never stack. With singleMode
        // true the compare container shows the original beside the filtered image; otherwise only
        // ivSingle shows the filtered image.
        val filtered = FreezeFilterRenderer.applyFilter(sourceBitmap, filter)
        if (singleMode) {
            binding.singleContainer.visibility = View.GONE
            binding.compareContainer.visibility = View.VISIBLE
            binding.ivOriginal.setImageBitmap(sourceBitmap)
            binding.ivFiltered.setImageBitmap(filtered)
        } else {
            binding.compareContainer.visibility = View.GONE
            binding.singleContainer.visibility = View.VISIBLE
            binding.ivSingle.setImageBitmap(filtered)
        }
    }
}
