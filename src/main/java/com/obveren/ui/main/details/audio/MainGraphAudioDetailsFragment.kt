package com.obveren.ui.main.details.audio

import dagger.hilt.android.AndroidEntryPoint

/**
 * The audio details screen as a destination of the main graph, injected by its own component
 * (Hilt_MainGraphAudioDetailsFragment, MainGraphAudioDetailsComponent).
 */
@AndroidEntryPoint
class MainGraphAudioDetailsFragment : Hilt_MainGraphAudioDetailsFragment()
