/*
 * Exercises the helper library under Robolectric: the event bus in a private and the shared
 * instance, binding adapters for clicks, images, lists, web content and banners, file saving,
 * throttled navigation and application-wide view models. Each test builds its own views or
 * activities and drives them directly. Wherever work is posted to the main looper, the test idles
 * the looper before asserting.
 */
package com.hh.hhlib

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hh.hhlib.base.BaseViewModelH
import com.hh.hhlib.event.RxBus
import com.hh.hhlib.kotlinev.ViewModelFactory
import com.hh.hhlib.kotlinev.getAppViewModel
import com.hh.hhlib.kotlinev.getAppViewModelA
import com.hh.hhlib.kotlinev.lastNavTime
import com.hh.hhlib.kotlinev.navigateAction
import com.hh.hhlib.util.BinDingAdapter
import com.hh.hhlib.util.EasyBlur
import com.hh.hhlib.util.FileSaveUtil
import com.hh.hhlib.util.view.bannerview.BannerViewPager
import com.hh.hhlib.util.view.bannerview.BaseBannerAdapter
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HhLibTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Two empty view model types, one plain and one on BaseViewModelH, so each application-wide
     * getter is checked with its own type.
     */
    class Shared : ViewModel()
    class SharedH : BaseViewModelH()

    @Test
    fun busDeliversPostsToSubscribersOfTheirType() {
        val bus = RxBus()
        val got = ArrayList<String>()
        // Both schedulers are trampoline, so each post reaches the consumer on the posting thread
        // before post returns, and the asserts below need no waiting.
        val subscription = bus.toObservable(String::class.java, Schedulers.trampoline(), Schedulers.trampoline(), Consumer { got.add(it) })
        bus.post("a")
        // An Int posted as Any must not reach a subscriber registered for String.
        bus.post(1 as Any)
        bus.unregister(subscription)
        // Posted after unregister, so it must be dropped, and the list ends with only a.
        bus.post("late")
        assertEquals(listOf("a"), got)
        // With its only subscription removed, this bus no longer reports an observer.
        assertFalse(bus.isObserver)

        val onMain = ArrayList<String>()
        RxBus.getInstance().toObservable(String::class.java, Consumer { onMain.add(it) })
        // Polls until the shared bus reports an observer, so the post below cannot come before the
        // subscription made by the two-argument call.
        while (!RxBus.getInstance().isObserver) Thread.sleep(5)
        RxBus.getInstance().post("b")
        // The consumer is only checked after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("b"), onMain)
    }

    @Test
    fun bindingAdapters() {
        var clicks = 0
        val throttled = View(app)
        BinDingAdapter.onClickNos(throttled, { clicks++ }, true)
        throttled.performClick()
        throttled.performClick()
        val plain = View(app)
        BinDingAdapter.onClickNos(plain, { clicks += 10 }, false)
        plain.performClick()
        plain.performClick()
        // The throttled view counts its two immediate clicks once (1), and the plain view counts
        // both (2 × 10), so 1 + 20 = 21.
        assertEquals(21, clicks)

        val blurred = ImageView(app)
        BinDingAdapter.loadImageVague(blurred, R.mipmap.ic_default_image2)
        val source = BitmapFactory.decodeResource(app.resources, R.mipmap.ic_default_image2)
        // The blurred result must keep the width of the source, which is decoded again from the
        // same resource.
        assertEquals(source.width, (blurred.drawable as BitmapDrawable).bitmap.width)
        // rows and columns are blurred in turn, also when they differ in length
        assertEquals(40, EasyBlur.with(app).bitmap(Bitmap.createBitmap(40, 8, Bitmap.Config.ARGB_8888)).blur().width)
        val placeholder = ImageView(app)
        // A null source still leaves some drawable on the view.
        BinDingAdapter.loadImage(placeholder, null)
        assertNotNull(placeholder.drawable)

        val list = RecyclerView(app)
        // The lambda builds the decoration from the list it is given, and exactly one decoration
        // must be added.
        BinDingAdapter.setLineManager(list) { DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL) }
        assertEquals(1, list.itemDecorationCount)
        val web = WebView(app)
        BinDingAdapter.textUrl(web, "<p>大字</p>")
        // The HTML, including its non-ASCII text, must reach loadDataWithBaseURL unchanged.
        assertEquals("<p>大字</p>", shadowOf(web).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun bannerShowsItsDataTurnsPagesAndReportsClicks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val banner = BannerViewPager(activity)
        val clicked = ArrayList<Int>()
        val adapter = object : BaseBannerAdapter<String>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
            override fun bindData(holder: RecyclerView.ViewHolder, item: String, position: Int) { (holder.itemView as TextView).text = item }
        }
        // Data, adapter and click listener are all given while the banner is detached. Only
        // afterwards is the banner put on screen and handed the lifecycle.
        BinDingAdapter.setBannerData(banner, listOf("a", "b", "c"))
        BinDingAdapter.setBannerAdapter(banner, adapter)
        BinDingAdapter.setBannerPageClick(banner) { _, position -> clicked.add(position) }
        activity.setContentView(banner)
        BinDingAdapter.setBannerLifecycle(banner, activity.lifecycle)
        shadowOf(Looper.getMainLooper()).idle()
        // The banner's first child is a ViewPager2 whose first child is the RecyclerView holding
        // the page views, and these casts depend on that nesting.
        val pages = (banner.getChildAt(0) as ViewPager2).getChildAt(0) as RecyclerView
        assertEquals("a", (pages.getChildAt(0) as TextView).text)
        pages.getChildAt(0).performClick()
        assertEquals(listOf(0), clicked)
        // Three seconds of main-looper time must move the pager on exactly one page, from item 0
        // to item 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(1, (banner.getChildAt(0) as ViewPager2).currentItem)
    }

    @Test
    fun filesAreSavedAsJpegAndAsDownloads() {
        val dir = File(app.cacheDir, "shots")
        // Saves under dir with the name x. The returned path is the absolute path with .jpg
        // appended, and the file decodes back to an image 4 pixels wide.
        val path = FileSaveUtil.saveImageToLocal(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "x", dir.path)
        assertEquals(File(dir, "x.jpg").absolutePath, path)
        assertEquals(4, File(path).inputStream().use { BitmapFactory.decodeStream(it) }.width)

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val resolver = shadowOf(app.contentResolver)
        val uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
        val out = ByteArrayOutputStream()
        // The shadow resolver hands out this stream for the id-1 Downloads uri, which the save is
        // expected to get from its insert. That lets the written text be read back as UTF-8.
        resolver.registerOutputStream(uri, out)
        assertEquals(uri, FileSaveUtil.saveTextFile(app, "笔记", "n.txt"))
        assertEquals("笔记", out.toString("UTF-8"))
        // Exactly one insert is made, and it carries the file name as the display name.
        assertEquals("n.txt", resolver.insertStatements.single().contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        // Empty text yields null instead of a uri.
        assertNull(FileSaveUtil.saveTextFile(app, "", "empty.txt"))
    }

    @Test
    fun navigationIsIgnoredWithinTheInterval() {
        val navigated = ArrayList<Int>()
        val nav = object : NavController(app) {
            // navigateAction is expected to reach this overload, which records the id instead of
            // navigating.
            override fun navigate(resId: Int, args: Bundle?) { navigated.add(resId) }
        }
        // Resetting to 0 lets the first call through. The second call, made at once, is dropped.
        lastNavTime = 0
        nav.navigateAction(1)
        nav.navigateAction(2)
        // Shifting the recorded time back by 500 acts as if that much time had passed, which must
        // be enough for the third call to go through.
        lastNavTime -= 500
        nav.navigateAction(3)
        assertEquals(listOf(1, 3), navigated)
    }

    @Test
    fun appViewModelsAreSharedAcrossActivities() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val b = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertSame(a.getAppViewModel<Shared>(), b.getAppViewModel<Shared>())
        assertSame(a.getAppViewModelA<SharedH>(), b.getAppViewModelA<SharedH>())
        assertSame(ViewModelFactory.createViewModel(a, Shared::class.java), ViewModelFactory.createViewModel(a, Shared::class.java))
        // One owner returns the same instance on every call, while separate activities get
        // separate instances.
        assertNotSame(ViewModelFactory.createViewModel(a, Shared::class.java), ViewModelFactory.createViewModel(b, Shared::class.java))
    }
}
