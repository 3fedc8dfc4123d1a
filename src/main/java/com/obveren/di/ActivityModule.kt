/*
 * Registers each screen ViewModel in a Dagger multibound map, keyed by the class named in its
 * @ViewModelKey, so code that injects the map can look up a ViewModel by its class. Each entry
 * maps the concrete ViewModel to the ViewModel base type without a factory method: Dagger builds
 * it through its own injectable constructor. The module also supplies a Clock for code that needs
 * the current time.
 */
package com.obveren.di

import androidx.lifecycle.ViewModel

import com.obveren.ui.AuthenticationViewModel
import com.obveren.ui.BookmarkViewModel
import com.obveren.ui.CiaWidgetViewModel
import com.obveren.ui.HomeDataViewModel
import com.obveren.ui.MediaPlaybackViewModel
import com.obveren.ui.NavigationViewModel
import com.obveren.ui.SettingViewModel
import com.obveren.ui.UserInfoViewModel
import com.obveren.ui.main.ComponentMapperViewModel
import com.obveren.ui.main.MainUiViewModel
import com.obveren.ui.main.auth.AuthViewModel
import com.obveren.ui.main.settings.mereward.MeRewardViewModel
import com.obveren.ui.main.short_forms.viewmodel.ShortFormViewModel
import com.obveren.ui.main.tab.my_feed.MyFeedViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import org.threeten.bp.Clock

@Module
abstract class ActivityModule {
    /**
     * Every entry must use a distinct key class, because Dagger rejects two map entries under the
     * same key at compile time; adding a ViewModel means adding one more method of this shape.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ComponentMapperViewModel::class)
    abstract fun bindsComponentMapperViewModel(viewModel: ComponentMapperViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainUiViewModel::class)
    abstract fun bindsMainViewModel(viewModel: MainUiViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MeRewardViewModel::class)
    abstract fun bindsMeRewardViewModel(viewModel: MeRewardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    abstract fun bindsAuthViewModel(viewModel: AuthViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AuthenticationViewModel::class)
    abstract fun bindsAuthenticationViewModel(viewModel: AuthenticationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeDataViewModel::class)
    abstract fun bindsHomeDataViewModel(viewModel: HomeDataViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NavigationViewModel::class)
    abstract fun bindsNavigationViewModel(viewModel: NavigationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyFeedViewModel::class)
    abstract fun bindsMyFeedViewModel(viewModel: MyFeedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CiaWidgetViewModel::class)
    abstract fun bindsCiaWidgetViewModel(viewModel: CiaWidgetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShortFormViewModel::class)
    abstract fun bindsShortFormViewModel(viewModel: ShortFormViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MediaPlaybackViewModel::class)
    abstract fun bindsMediaPlaybackViewModel(viewModel: MediaPlaybackViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BookmarkViewModel::class)
    abstract fun bindsBookmarkViewModel2(viewModel: BookmarkViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UserInfoViewModel::class)
    abstract fun bindsUserInfoViewModel(viewModel: UserInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingViewModel::class)
    abstract fun bindsSettingViewModel(viewModel: SettingViewModel): ViewModel
    companion object {
        @Provides
        fun providesClock(): Clock {
            // Unscoped, so each injection point gets its own Clock that reads the system time in
            // the device's default time zone.
            return Clock.systemDefaultZone()
        }
    }
}
