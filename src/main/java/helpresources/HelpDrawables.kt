package helpresources

import com.jalverex.fever.R

/** The help screens' drawables (R.drawable), under the names their code reads. */
object HelpDrawables {
    val navigationIcon = R.drawable.ic_back_white
}
