/*
 * Screens.launch gives the app a fresh database and waits for the main screen's month before
 * anything is read. Native graphics mode draws real pixels, and the qualifiers fix the screen at
 * 360 by 720 dp.
 */
package com.meldatro.apps.simpledietnotes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric, its host here: prints what the main screen shows and writes
 * a picture of it to target/main-screen.png. Run with scripts/start.sh.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class Start {
    @Test
    fun start() {
        val activity = Screens.launch().get()
        val root = activity.window.decorView
        println("== Main screen")
        printTexts(root)
        // The bitmap takes the decor view's laid-out size in pixels, which was set when setup()
        // ran.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist,
        // since the output stream does not create it.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Picture: target/main-screen.png")
    }

    private fun printTexts(view: View) {
        // A hidden or gone view is skipped along with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
