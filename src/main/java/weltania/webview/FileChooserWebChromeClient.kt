/*
 * Bridges a WebView's file input to an Android image picker. The constructor registers an
 * activity-result launcher on the given activity. onShowFileChooser saves the WebView's callback
 * and launches a chooser. onFileChooserResult then answers that saved callback with the picked
 * URIs or null, and clears it.
 */
package weltania.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.core.context.GlobalContext

class FileChooserWebChromeClient(
    activity: Context = GlobalContext.get().get()
) : WebChromeClient() {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var fileChooserLauncher: ActivityResultLauncher<Intent>? = null

    init {
        // Only a ComponentActivity can register the launcher. Any other Context leaves it null, so
        // later launch calls are skipped.
        fileChooserLauncher = (activity as? ComponentActivity)
            ?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onFileChooserResult(result)
            }
    }

    private fun onFileChooserResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Get the selected file URIs from the result
            val data: Intent? = result.data
            // parseResult yields the picked URIs. If no Intent came back, uris stays null and the
            // WebView gets null, as on cancel.
            val uris =
                data?.let { WebChromeClient.FileChooserParams.parseResult(result.resultCode, it) }

            // Pass the URIs to the WebView
            filePathCallback?.onReceiveValue(uris)
        } else {
            // No files were selected
            filePathCallback?.onReceiveValue(null)
        }
        // Clearing ensures each saved callback is answered at most once.
        filePathCallback = null
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        this.filePathCallback = filePathCallback

        val pickPhoto = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }

        val takePhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }

        val chooser = Intent.createChooser(pickPhoto, "Select Image").apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePhoto))
        }

        // Launch the file chooser intent
        fileChooserLauncher?.launch(chooser)

        // Returning true tells the WebView that this client handles the request and will answer
        // through the saved callback.
        return true
    }
}
