package com.solnotro.bigfontclear.ui.article

import app.clicklisteners.PayloadClickListener

/**
 * Opens the feature that an article's action names (PayloadClickListener kind 1).
 */
object FeatureNavigation {
    fun launchFeature(activity: ArticleReadingActivity, action: String) =
        PayloadClickListener(1, activity, action).onClick(activity.window.decorView)
}
