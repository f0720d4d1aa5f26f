/*
 * Reads the senior-classroom article list from a JSON asset with Gson and picks one article for
 * the day. Each call reopens and reparses the asset, and loadArticles and loadAll return the same
 * list as allArticles.
 */
package repository

import android.content.Context
import com.google.gson.Gson
import com.solnotro.bigfontclear.data.model.SeniorArticle
import com.solnotro.bigfontclear.data.model.SeniorArticleBundle
import java.util.Calendar

/**
 * The senior-classroom articles, read from the app's assets file senior_articles.json (a
 * SeniorArticleBundle).
 */
object ArticleRepository {
    val gson = Gson()

    fun allArticles(context: Context): List<SeniorArticle> =
        context.assets.open("senior_articles.json").reader().use {
            gson.fromJson(it, SeniorArticleBundle::class.java).articles
        }

    fun loadArticles(context: Context): List<SeniorArticle> = allArticles(context)

    fun loadAll(context: Context): List<SeniorArticle> = allArticles(context)

    // The home-featured articles take turns, one a day.
    fun todayPick(context: Context): SeniorArticle? {
        // When no article is home-featured, every article takes part; an empty list makes the next
        // line return null.
        val pool = allArticles(context).let { all -> all.filter { it.homeFeatured }.ifEmpty { all } }
        if (pool.isEmpty()) return null
        // The day of the year picks the article: with 3 featured articles, day 40 gives index 40 %
        // 3 = 1.
        return pool[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % pool.size]
    }
}
