package icons

import com.jalverex.fever.R

/** The icons of the plan's web page screen, under the names its code reads them by. */
object IconRes {
    val navigationIcon: Int = R.drawable.webview_ic_arrow_back
}
