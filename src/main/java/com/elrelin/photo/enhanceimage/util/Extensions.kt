package com.elrelin.photo.enhanceimage.util

import android.animation.Animator
import app.image.AnimatorEndListener
import app.util.isNetworkAvailable

/** Runs [block] when the animation ends (a cancel ends it too). */
fun Animator.invokeEndListener(block: () -> Unit) = addListener(AnimatorEndListener(block))

fun isNetworkConnected(): Boolean = isNetworkAvailable()
