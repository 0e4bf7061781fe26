package app.ui

import assetinput.ToastUtils

/** Shows the text as a toast (ToastUtils.showToast). */
fun String?.toast() = ToastUtils.showToast(this)
