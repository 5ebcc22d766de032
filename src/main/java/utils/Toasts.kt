package utils

import android.content.Context
import app.context.showToast

/** The short toast that the ticket screens call by this name. */
fun Context.toast(message: String) = showToast(message)
