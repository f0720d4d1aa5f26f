package com.hh.hhlib.kotlinev.util

import android.view.View

/** Runs a click action for the view that was clicked. */
fun invokeClickAction(action: (View) -> Unit, view: View) = action(view)
