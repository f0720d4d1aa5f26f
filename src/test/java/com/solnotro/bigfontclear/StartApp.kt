/*
 * Runs the app's start flow screen by screen. The custom runner fixes the graphics mode before
 * Robolectric reads its settings, and start follows each activity's next started intent, passing
 * every resulting window to show. show prints the visible texts and, only in native mode, draws
 * the view tree into a PNG.
 */
package com.solnotro.bigfontclear

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The app's start under Robolectric, the host here (README: "Start the app"): the API server
 * stand-in is started, the application comes from the manifest, the launcher activity is started,
 * and every screen it reaches is printed with its texts and, where Robolectric's native graphics
 * library ships for this machine, saved as a PNG under target/screens/.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /** Robolectric's runner, in native graphics where nativeruntime-dist-compat holds a library for this machine. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        companion object {
            /**
             * Runs when the Runner class is initialized, before any sandbox is built, so the
             * property is already set when the graphics mode is resolved.
             */
            init {
                // For example, "Mac OS X" gives mac, "Windows 11" gives windows, and anything else
                // gives linux.
                val os = System.getProperty("os.name").lowercase().let { if ("mac" in it) "mac" else if ("win" in it) "windows" else "linux" }
                val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }
                // mapLibraryName supplies the platform file name, so on amd64 Linux the lookup is
                // /native/linux/x86_64/librobolectric-nativeruntime.so.
                if (Runner::class.java.getResource("/native/$os/$arch/${System.mapLibraryName("robolectric-nativeruntime")}") != null) {
                    System.setProperty("robolectric.graphicsMode", GraphicsMode.Mode.NATIVE.name)
                }
            }
        }
    }

    @Test
    fun start() {
        // Starting the server first also sets api.base.url to the server's actual address.
        ApiStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        // Stops when no activity is started or after ten screens, and a shown dialog counts as a
        // screen too.
        while (intent != null && screen < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // visible() attaches the window, so the views are laid out with real sizes before they
            // are drawn.
            val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            show(++screen, activity.javaClass.simpleName, activity.window.decorView)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                show(++screen, activity.javaClass.simpleName + " dialog", it.window!!.decorView)
            }
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun show(index: Int, name: String, root: View) {
        println("== screen $index: $name")
        texts(root).forEach { println("   $it") }
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) {
            println("   no PNG saved: Robolectric's native graphics library does not ship for this machine")
            return
        }
        // A size of 0 would make createBitmap throw, so the bitmap is at least 1 × 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, screen 2 named "SplashActivity dialog" is written to
        // target/screens/2-SplashActivity-dialog.png.
        val file = File("target/screens/$index-${name.replace(' ', '-')}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees add
        // nothing. TextView subclasses such as buttons count as text.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
