package com.jalverex.shared_ui.common.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import codedetail.CodeDetailScreenView

/**
 * A code on its own screen, bright for scanning: its image, its value and the title it was opened
 * with; the back button closes it.
 */
class CodeDetailActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        setContent {
            CodeDetailScreenView(
                title = extras?.getString(EXTRA_TOP_BAR_TITLE).orEmpty(),
                imageUrl = extras?.getString(EXTRA_QR_IMAGE_URL).orEmpty(),
                code = extras?.getString(EXTRA_QR_CODE).orEmpty(),
                onNavigationClick = ::finish,
            )
        }
    }

    companion object {
        private const val EXTRA_QR_IMAGE_URL = "QR_IMAGE_URL"
        private const val EXTRA_TOP_BAR_TITLE = "TOP_BAR_TITLE"
        private const val EXTRA_QR_CODE = "QR_CODE"

        fun args(qrImageUrl: String, topBarTitle: String, qrCode: String): Bundle = bundleOf(
            EXTRA_QR_IMAGE_URL to qrImageUrl,
            EXTRA_TOP_BAR_TITLE to topBarTitle,
            EXTRA_QR_CODE to qrCode,
        )
    }
}
