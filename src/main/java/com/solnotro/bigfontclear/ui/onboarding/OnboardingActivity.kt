/*
 * Runs a four-page swipeable introduction in a ViewPager2, with a row of dots and Skip/Next
 * buttons. onCreate builds one tagged dot per page and attaches the adapter. A page-change
 * callback then keeps the dots and button labels in step with the current page. Skip, Next on the
 * last page, and the back gesture all end in finishOnboarding. That method stores a completion
 * flag in shared preferences, returns RESULT_OK and closes the activity.
 */
package com.solnotro.bigfontclear.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.solnotro.bigfontclear.R

class OnboardingActivity : AppCompatActivity() {

    /**
     * One intro page, described entirely by resource IDs for its image, title and subtitle.
     */
    data class OnboardingPage(
        @DrawableRes val imageRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int
    )

    /**
     * The list order sets the page order, and its size sets the dot count and the last-page
     * checks.
     */
    private val pages by lazy {
        listOf(
            OnboardingPage(R.drawable.ic_onboard_slide, R.string.onboarding_title_1, R.string.onboarding_desc_1),
            OnboardingPage(R.drawable.ic_onboard_scan, R.string.onboarding_title_2, R.string.onboarding_desc_2),
            OnboardingPage(R.drawable.ic_onboard_expand, R.string.onboarding_title_3, R.string.onboarding_desc_3),
            OnboardingPage(R.drawable.ic_onboard_parent, R.string.onboarding_title_4, R.string.onboarding_desc_4)
        )
    }

    /**
     * Enabled from the start, so back on any page ends onboarding the same way as Skip, instead of
     * the default back handling.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishOnboarding()
        }
    }

    private lateinit var pager: ViewPager2
    private lateinit var indicator: LinearLayout
    private lateinit var skipButton: TextView
    private lateinit var nextButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        onBackPressedDispatcher.addCallback(this, backCallback)

        skipButton = findViewById(R.id.btnSkip)
        pager = findViewById(R.id.onboardingPager)
        indicator = findViewById(R.id.indicatorLayout)
        nextButton = findViewById(R.id.btnNext)

        // 生成指示点
        indicator.removeAllViews()
        // Converts dp to pixels. At density 2.0, the spacing is 12 px and each 8 dp dot is 16 px
        // square.
        val indicatorSpacing = (6 * resources.displayMetrics.density).toInt()
        repeat(pages.size) { index ->
            val dot = View(this).apply {
                // The tag lets updateIndicator find each dot by its index.
                tag = "dot_$index"
                layoutParams = LinearLayout.LayoutParams(
                    (8 * resources.displayMetrics.density).toInt(),
                    (8 * resources.displayMetrics.density).toInt()
                ).apply {
                    // The last dot gets no end margin, so the row has no trailing gap.
                    if (index < pages.size - 1) {
                        marginEnd = indicatorSpacing
                    }
                }
                setBackgroundResource(R.drawable.bg_dot_inactive)
            }
            indicator.addView(dot)
        }

        pager.adapter = OnboardingPagerAdapter(pages)

        // onPageSelected fires both for swipes and for the currentItem change made by Next.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
                updateButtons(position)
            }
        })

        skipButton.setOnClickListener { finishOnboarding() }

        nextButton.setOnClickListener {
            // On the last page Next finishes. Otherwise it advances one page, and the page-change
            // callback then refreshes the dots and buttons.
            val isLast = pager.currentItem == pages.size - 1
            if (isLast) {
                finishOnboarding()
            } else {
                pager.currentItem = pager.currentItem + 1
            }
        }

        // Sets the first page's state directly instead of relying on the callback for the initial
        // page.
        updateIndicator(0)
        updateButtons(0)
    }

    /**
     * Marks exactly one dot active. With 4 pages and position 2, dot_2 turns active and dots 0, 1
     * and 3 turn inactive. A dot that can't be found is skipped.
     */
    private fun updateIndicator(position: Int) {
        for (i in pages.indices) {
            val dot = indicator.findViewWithTag<View>("dot_$i") ?: continue
            dot.setBackgroundResource(
                if (i == position) R.drawable.bg_dot_active else R.drawable.bg_dot_inactive
            )
        }
    }

    private fun updateButtons(position: Int) {
        val isLast = position == pages.size - 1
        nextButton.setText(if (isLast) R.string.onboarding_done else R.string.onboarding_next)
        // INVISIBLE keeps the skip button's space in the layout, so the bar does not shift on the
        // last page.
        skipButton.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }

    /**
     * apply() writes the flag asynchronously. RESULT_OK lets the caller tell a finished onboarding
     * apart from other exits.
     */
    private fun finishOnboarding() {
        val prefs = getSharedPreferences("zoomhelper_prefs", MODE_PRIVATE)
        prefs.edit().putBoolean("feature_onboarding_completed", true).apply()
        setResult(RESULT_OK)
        finish()
    }

    class OnboardingPagerAdapter(private val pages: List<OnboardingPage>) :
        androidx.recyclerview.widget.RecyclerView.Adapter<OnboardingPagerAdapter.VH>() {

        class VH(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            val imageView: android.widget.ImageView = view.findViewById(R.id.onboardingImage)
            val titleView: TextView = view.findViewById(R.id.onboardingTitle)
            val subtitleView: TextView = view.findViewById(R.id.onboardingSubtitle)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_onboarding_page, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val page = pages[position]
            holder.imageView.setImageResource(page.imageRes)
            holder.titleView.setText(page.titleRes)
            holder.subtitleView.setText(page.subtitleRes)
        }

        /**
         * The page count always matches the list given to the constructor.
         */
        override fun getItemCount() = pages.size
    }
}
