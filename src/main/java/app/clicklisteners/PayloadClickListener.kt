/*
 * Dispatches taps by an integer kind, casting a target and a payload to the types that kind needs.
 * Most kinds pass the payload to a callback held by an adapter, set one filter on the frame
 * library and refresh it, or start an activity with extras built from the payload. Kind 11 records
 * privacy consent before the splash screen continues. The when has no else branch, so a kind above
 * 17 does nothing on a tap. A target or payload of the wrong type throws ClassCastException.
 */
package app.clicklisteners

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.health.BloodPressureRecord
import com.solnotro.bigfontclear.data.mock.NoteCategory
import com.solnotro.bigfontclear.data.mock.NoteSourceType
import com.solnotro.bigfontclear.data.mock.StudyNote
import com.solnotro.bigfontclear.data.model.ScenePreset
import com.solnotro.bigfontclear.data.model.SeniorArticle
import com.solnotro.bigfontclear.ui.article.ArticleReadingActivity
import com.solnotro.bigfontclear.ui.article.SeniorArticleThumbAdapter
import com.solnotro.bigfontclear.ui.fontscale.ScenePresetAdapter
import com.solnotro.bigfontclear.ui.freeze.FrameAdapter
import com.solnotro.bigfontclear.ui.freeze.FrameLibraryFragment
import com.solnotro.bigfontclear.ui.guide.DisplaySizeGuideActivity
import com.solnotro.bigfontclear.ui.health.BloodPressureAdapter
import com.solnotro.bigfontclear.ui.home.RecentAdapter
import com.solnotro.bigfontclear.ui.home.RuiheHomeFragment
import com.solnotro.bigfontclear.ui.login.SplashActivity
import com.solnotro.bigfontclear.ui.magnifier.freeze.FrameScene
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilter
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilterAdapter
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity
import com.solnotro.bigfontclear.ui.more.MoreToolGridAdapter
import com.solnotro.bigfontclear.ui.note.NoteEditActivity
import com.solnotro.bigfontclear.ui.note.NoteListActivity
import com.solnotro.bigfontclear.ui.toolbox.ToolAdapter
import com.solnotro.bigfontclear.ui.toolbox.ToolGridAdapter
import freezereading.SavedReadingFrame
import lanvatia.MoreToolItem
import tools.ToolItem
import toolgrid.ToolEntry

/**
 * Both target and payload must fit the kind, because each branch casts them without checking.
 */
class PayloadClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val article = payload as SeniorArticle
                val context = target as ArticleReadingActivity
                // The note editor is opened prefilled from the article. take(180) keeps at most
                // 180 characters of the body, so a 50-character body is passed whole.
                context.startActivity(
                    NoteEditActivity.IntentFactory.createIntent(
                        context = context,
                        title = article.title,
                        content = article.body.take(180),
                        sourceType = NoteSourceType.ARTICLE,
                        sourceRefId = article.id,
                        category = NoteCategory.PHONE_STEP,
                    ),
                )
            }
            1 -> {
                val activity = target as ArticleReadingActivity
                // The payload is a destination key, and an unknown key leaves the tap with no
                // effect.
                when (payload as String) {
                    "display_guide" -> activity.startActivity(Intent(activity, DisplaySizeGuideActivity::class.java))
                    // Opens the main screen on the requested tab and closes the article.
                    "magnifier_tab" -> {
                        val intent = Intent(activity, MainActivity::class.java)
                        // The open_tab extra carries a navigation menu id. The article is finished
                        // after the launch, so it is not left behind the main screen.
                        intent.putExtra("open_tab", R.id.nav_magnifier)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    "frame_library" -> {
                        val intent = Intent(activity, MainActivity::class.java)
                        intent.putExtra("open_tab", R.id.nav_frame_library)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
            }
            2 -> (target as SeniorArticleThumbAdapter).itemClickListener.invoke(payload as SeniorArticle)
            3 -> (target as ScenePresetAdapter).onPresetClick.invoke(payload as ScenePreset)
            4 -> (target as FrameAdapter).onItemClick.invoke(payload as SavedReadingFrame)
            5 -> {
                target as FrameLibraryFragment
                // Kinds 5 and 6 each change one filter of the frame library and keep the other,
                // then refreshContent rebuilds the shown list.
                target.sourceFilter = payload as String
                target.refreshContent()
            }
            6 -> {
                val categoryId = (payload as FreezeFilter).id
                target as FrameLibraryFragment
                target.categoryFilter = categoryId
                target.refreshContent()
            }
            // The callback is nullable, so the tap is ignored when no item handler has been set.
            7 -> (target as BloodPressureAdapter).onItemClick?.invoke(payload as BloodPressureRecord)
            8 -> (target as RecentAdapter).clickListener.invoke(payload as SavedReadingFrame)
            9 -> {
                target as RuiheHomeFragment
                val frame = payload as SavedReadingFrame
                target.startActivity(
                    Intent(target.requireContext(), FreezeReadingActivity::class.java).apply {
                        // The reader receives the frame's image path and id as extras, under these
                        // exact keys.
                        putExtra("freeze_image_path", frame.imagePath)
                        putExtra("freeze_frame_id", frame.id)
                    },
                )
            }
            10 -> {
                val articleId = (payload as SeniorArticle).id
                target as RuiheHomeFragment
                target.startActivity(
                    Intent(target.requireContext(), ArticleReadingActivity::class.java).apply {
                        putExtra("article_id", articleId)
                    },
                )
            }
            11 -> {
                val view = target as View
                // The agreement checkbox is read from the dialog view passed as the target, so
                // that view must contain checkboxAgree.
                val agreed = view.findViewById<CheckBox>(R.id.checkboxAgree).isChecked
                val activity = payload as SplashActivity
                if (!agreed) {
                    // Without the box ticked, only a toast is shown and the dialog stays open.
                    Toast.makeText(activity, R.string.privacy_agree_required, Toast.LENGTH_SHORT).show()
                } else {
                    // Consent is stored before the dialog closes and before the activity goes on
                    // with onboarding. apply writes the preference in the background.
                    activity.getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("privacy_agreement_agreed", true)
                        .apply()
                    activity.privacyDialog?.dismiss()
                    // The in-memory flag is set before checkOnboardingAndProceed, which may rely
                    // on it.
                    activity.privacyAgreed = true
                    activity.checkOnboardingAndProceed()
                }
            }
            12 -> {
                val filter = payload as FreezeFilter
                (target as FreezeFilterAdapter).selectedFilter = filter
                target.notifyDataSetChanged()
                target.onFilterSelected.invoke(filter)
            }
            13 -> (target as FreezeReadingActivity).scene = payload as FrameScene
            14 -> (target as MoreToolGridAdapter).onItemClick.invoke(payload as MoreToolItem)
            // The note adapter gets only the note's id, not the whole note.
            15 -> (target as NoteListActivity.StudyNoteAdapter).onKeyClick((payload as StudyNote).noteId)
            16 -> (target as ToolAdapter).onToolClick.invoke(payload as ToolItem)
            // Like kind 16 this forwards a tool tap, but only the entry's id reaches the callback.
            17 -> (target as ToolGridAdapter).onToolClick.invoke((payload as ToolEntry).id)
        }
    }
}
