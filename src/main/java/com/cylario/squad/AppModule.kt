/*
 * Builds the app's Koin module. Every definition is a `single`, so Koin creates each object the
 * first time it is requested and then hands out that one instance. Constructor arguments come from
 * `get()`, which Koin resolves by type, so each requested type must be declared exactly once among
 * the loaded modules. The network chain starts at the Retrofit instance: the two API services are
 * created from it, and the players repository is built on top.
 */
package com.cylario.squad

import com.cylario.core.analytics.Analytics
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.config.Config
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.onetrust.OneTrustRepository
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.repositories.squad.mappers.MatchTimeLabelMapper
import com.cylario.core.repositories.squad.mappers.RoundNameMapper
import com.cylario.core.repositories.squad.players.PlayersRepository
import com.cylario.core.utils.ResourceProvider
import com.cylario.core.utils.WebUtils
import com.cylario.data.features.config.models.CompetitionMapper
import com.cylario.data.features.home.models.HomeMapper
import com.cylario.data.features.kentico.models.KenticoMediaMapper
import com.cylario.data.features.kentico.models.MatchDescriptionMapper
import com.cylario.data.features.kentico.models.videocategory.KenticoCategoryMapper
import com.cylario.data.features.man_of_match.ManOfMatchApiService
import com.cylario.data.features.onetrust.OneTrustRepositoryImpl
import com.cylario.data.features.players.PlayersApiService
import com.cylario.data.features.players.PlayersRepositoryImpl
import com.cylario.data.features.profile.UserEntityMapper
import com.galvimex.coreui.mappers.MatchTimeLabelMapperImpl
import com.galvimex.coreui.mappers.RoundNameMapperImpl
import com.galvimex.perfrommapper.common.MatchCommonMapper
import com.galvimex.perfrommapper.soccer.SoccerMatchDetailMapper
import com.google.gson.Gson
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module {
    single { ResourceProvider(androidContext()) }
    single { SettingsRepository() }
    single { Analytics() }
    single { PrefsUtils(androidContext()) }
    single { WebUtils() }
    // Bound to the interface so that `get<OneTrustRepository>()` in the application and the
    // activity resolves here; its three `get()` arguments are resolved by type.
    single<OneTrustRepository> { OneTrustRepositoryImpl(androidApplication(), get(), get(), get()) }
    // The raw resource `config` is read once as JSON into `Config`. `use` closes the reader even
    // when parsing throws, and such a failure surfaces the first time `ConfigProvider` is
    // requested.
    single {
        androidContext().resources.openRawResource(R.raw.config).reader().use {
            ConfigProvider(Gson().fromJson(it, Config::class.java))
        }
    }

    single { CompetitionMapper() }
    single { MatchDescriptionMapper(get(), get()) }
    single { HomeMapper(get(), get(), get()) }
    single { KenticoMediaMapper() }
    single { KenticoCategoryMapper(get()) }
    single { UserEntityMapper() }

    single { MatchCommonMapper() }
    single { SoccerMatchDetailMapper(get()) }
    // Bound to the interfaces, so consumers ask for `MatchTimeLabelMapper` and `RoundNameMapper`
    // rather than the implementations.
    single<MatchTimeLabelMapper> { MatchTimeLabelMapperImpl(get()) }
    single<RoundNameMapper> { RoundNameMapperImpl(get()) }

    // The base URL comes from the `club_api_url` string, and Retrofit rejects a base URL that does
    // not end in a slash. Gson converts bodies, and the RxJava2 adapter lets service methods
    // return RxJava 2 types.
    single {
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.club_api_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    // Each service is a proxy that Retrofit generates from the interface; both share the one
    // Retrofit instance and its converters.
    single { get<Retrofit>().create(ManOfMatchApiService::class.java) }
    single { get<Retrofit>().create(PlayersApiService::class.java) }
    // Bound to the `PlayersRepository` interface, which `PlayerDetailsViewModel` injects.
    single<PlayersRepository> { PlayersRepositoryImpl(get()) }
}
