/*
 * Registers the app's view models with Koin so screens can obtain them by type. Each entry is a
 * factory that builds its view model when a screen requests it, with constructor arguments
 * resolved from definitions in other loaded modules.
 */
package com.ae.aesporttv.base.domain.module

import com.ae.aesporttv.base.VersionCheckingViewModel
import com.ae.aesporttv.ui.fixtures.FixturesViewModel
import com.ae.aesporttv.ui.forgot.ForgotViewModel
import com.ae.aesporttv.ui.home.HomeViewModel
import com.ae.aesporttv.ui.live.LiveViewModel
import com.ae.aesporttv.ui.login.LoginViewModel
import com.ae.aesporttv.ui.match.MatchViewModel
import com.ae.aesporttv.ui.pricing.ChargeViewModel
import com.ae.aesporttv.ui.pricing.PricingViewModel
import com.ae.aesporttv.ui.profiles.ProfilesViewModel
import com.ae.aesporttv.ui.signup.SignUpViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // Each get() fills one constructor parameter by its type; if no matching definition is loaded,
    // Koin fails when this view model is created, not when the module loads.
    viewModel<HomeViewModel> { HomeViewModel(get(), get()) }
    viewModel<FixturesViewModel> { FixturesViewModel(get(), get()) }
    viewModel<PricingViewModel> { PricingViewModel(get(), get()) }

    viewModel<LoginViewModel> { LoginViewModel(get(), get()) }
    viewModel<ForgotViewModel> { ForgotViewModel(get(), get()) }
    viewModel<SignUpViewModel> { SignUpViewModel(get(), get()) }

    viewModel<LiveViewModel> { LiveViewModel(get(), get()) }

    viewModel<ProfilesViewModel> { ProfilesViewModel(get(), get()) }
    viewModel<MatchViewModel> { MatchViewModel(get(), get()) }
    viewModel<ChargeViewModel> { ChargeViewModel(get(), get()) }

    // Takes no arguments, so this one depends on no other definitions.
    viewModel<VersionCheckingViewModel> { VersionCheckingViewModel() }
}
