/*
 * Shows one article chosen by the "article_id" extra: it looks the id up in
 * ArticleRepository.allArticles, fills the toolbar, category chip, body and hero image, and wires
 * the buttons. If the extra is missing or blank, or no article matches, the activity finishes
 * right after setContentView and binds nothing. The optional action field decides whether the try
 * button is shown, which label it gets and which feature FeatureNavigation.launchFeature opens.
 */
package com.solnotro.bigfontclear.ui.article

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.clicklisteners.FeatureIconMapper
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityArticleReadingBinding
import repository.ArticleRepository

/**
 * 文章阅读页：正文、配图与操作按钮。
 */
class ArticleReadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityArticleReadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val id = intent.getStringExtra("article_id")
        if (id.isNullOrBlank()) {
            finish()
            return
        }
        // Linear search over every article; if ids repeat, the first match wins.
        val article = ArticleRepository.allArticles(this).firstOrNull { it.id == id }
        if (article == null) {
            finish()
            return
        }

        binding.toolbar.title = article.title
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.chipCategory.text = article.category
        binding.textBody.text = article.body
        binding.imageHero.setImageResource(FeatureIconMapper.getFeatureIcon(article.id))

        binding.btnSaveScreen.setOnClickListener {
            // textSize reads back in pixels, so dividing by scaledDensity converts to sp before
            // adding 4, and the float setter takes sp; e.g. 16sp at scaledDensity 2 reads 32px,
            // 32/2 + 4 gives 20sp.
            binding.textBody.textSize = (binding.textBody.textSize / resources.displayMetrics.scaledDensity + 4f)
        }
        binding.btnReadAloud.setOnClickListener {
            android.widget.Toast.makeText(
                this,
                "请打开系统「设置 → 无障碍 → 朗读选择内容」，点本页正文即可朗读。",
                android.widget.Toast.LENGTH_LONG
            ).show()
        }
        binding.btnSaveFavorite.setOnClickListener {
            android.widget.Toast.makeText(this, "已收藏（示例）", android.widget.Toast.LENGTH_SHORT).show()
        }
        binding.btnCopy.setOnClickListener {
            android.widget.Toast.makeText(this, "已复制全文（示例）", android.widget.Toast.LENGTH_SHORT).show()
        }

        val action = article.action
        if (action.isNullOrBlank()) {
            binding.btnTryAction.visibility = View.GONE
        } else {
            binding.btnTryAction.visibility = View.VISIBLE
            // The three known keys get their own label; any other non-blank value falls back to
            // the generic label but is still passed unchanged to launchFeature.
            binding.btnTryAction.text = when (action) {
                "magnifier_tab" -> getString(R.string.action_try_magnifier)
                "display_guide" -> getString(R.string.action_try_display)
                "frame_library" -> getString(R.string.action_try_frame_library)
                else -> getString(R.string.action_try_feature)
            }
            binding.btnTryAction.setOnClickListener {
                FeatureNavigation.launchFeature(this, action)
            }
        }
    }
}
