// Stand-in for the views that the Kotlin Android Extensions plugin (not served for this Kotlin) made from layout activity_chat.
package kotlinx.android.synthetic.main.activity_chat

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.jalverex.fever.R
import com.jalverex.shared_ui.common.view.EmptyCaseView

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.ivChannelImage: ImageView get() = findViewById(R.id.ivChannelImage)
val Activity.tvToolbarTitle: TextView get() = findViewById(R.id.tvToolbarTitle)
val Activity.tTChatInfo: View? get() = findViewById(R.id.tTChatInfo)
val Activity.ivLoadingSpinner: ImageView get() = findViewById(R.id.ivLoadingSpinner)
val Activity.ecErrorOverlay: EmptyCaseView get() = findViewById(R.id.ecErrorOverlay)
