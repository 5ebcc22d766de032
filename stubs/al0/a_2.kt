// Stand-in for the card brand's sound-and-animation SDK view (obfuscated al0.a_2): an empty view.
package al0

import android.content.Context
import android.view.View

class a_2(context: Context) : View(context)
