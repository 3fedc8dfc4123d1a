/*
 * Resolves a link to deep-link data: checkUrl extracts the URL path on viewModelScope, looks it up
 * in the repository and publishes a DeepLinkInfo through result.
 */
package com.obveren.ui.main.cia_widget_placeholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.DeepLinkInfo
import com.obveren.settings.repository.DeeplinkRepository
import com.newrelic.agent.android.NewRelic
import java.net.URL
import kotlinx.coroutines.launch

class CiaWidgetPlaceholderViewModel(
    private val deeplinkRepo: DeeplinkRepository
) : ViewModel() {

    private val mutableResult = MutableLiveData<DeepLinkInfo>()
    val result: LiveData<DeepLinkInfo> = mutableResult

    fun checkUrl(url: String,site : String) {
        viewModelScope.launch {
            // Falls back to the full url when it cannot be parsed
            val path = try {
                URL(url).path
             } catch (e: Exception) {
                NewRelic.recordHandledException(Exception("Get path from url exception with url `" +url, e ))
                url
            }
            val (deeplinkInfo, nid) = deeplinkRepo.getDeeplinkMetaData(path)
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            mutableResult.value =  DeepLinkInfo(nid, deeplinkInfo, url)
        }
    }
}
