package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The common base of the app's screens: an AppCompatActivity, so that each screen can set its own
 * toolbar as the action bar.
 */
open class BaseActivity : AppCompatActivity()
