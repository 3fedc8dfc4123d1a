package com.obveren.ui.lifecycles

/**
 * The process lifecycle state AppLifecycleObserver saves through AppConfig; IDLE is saved by the
 * home screens. AppConfig stores the name, so renaming a constant breaks stored values.
 */
enum class AppState {
    CREATED,
    START,
    RESUME,
    PAUSE,
    STOP,
    IDLE
}
