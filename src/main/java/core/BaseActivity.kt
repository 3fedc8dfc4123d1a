package core

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's plain base activity; the Hilt part of an activity sits between it and the activity
 * (Hilt_MainActivity).
 */
abstract class BaseActivity : AppCompatActivity()
