package app.ui

import androidx.lifecycle.ViewModel

/**
 * Builds the analytics tags from the marketing and partner flags.
 */
fun ViewModel.buildAnalyticsTags(
    infoMarketing: Boolean,
    infoPartners: Boolean
): String {
    var tag = "ExampleNews"
    
    // The partners tag always comes before the marketing tag. With both flags false, only the base
    // tag is returned.
    if (infoPartners) {
        tag = "$tag,ExampleCorp_Partners"
    }
    if (infoMarketing) {
        tag = "$tag,ExampleCorp_Marketing"
    }
    
    return tag
}
