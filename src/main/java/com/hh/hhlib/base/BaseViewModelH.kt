package com.hh.hhlib.base

import androidx.lifecycle.ViewModel

/**
 * Base of the library's view models; BaseApp keeps app-wide instances of them.
 */
open class BaseViewModelH : ViewModel()
