package helpresources

import com.jalverex.fever.R

/** The help screens' view ids (R.id), under the names their code reads. */
object HelpIds {
    val fragmentContainer = R.id.fragment_container
}
