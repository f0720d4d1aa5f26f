/*
 * Lists every article from ArticleRepository and opens ArticleReadingActivity for the tapped one,
 * passing its id as the "article_id" extra, which the reading screen uses to look the article up
 * again. The toolbar's navigation button finishes this screen.
 */
package com.solnotro.bigfontclear.ui.article

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnotro.bigfontclear.databinding.ActivitySeniorClassroomBinding
import repository.ArticleRepository

class SeniorClassroomActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySeniorClassroomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // LinearLayoutManager built from a context alone lays rows out vertically.
        binding.recyclerArticles.layoutManager = LinearLayoutManager(this)
        val articles = ArticleRepository.allArticles(this)
        binding.recyclerArticles.adapter = SeniorArticleThumbAdapter(articles) { article ->
            startActivity(
                Intent(this, ArticleReadingActivity::class.java)
                    .putExtra("article_id", article.id)
            )
        }
    }
}
