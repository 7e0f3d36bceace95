package com.cylario.squad

import android.app.Application
import com.cylario.core.repositories.onetrust.OneTrustRepository
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class SquadApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // A host may create the application more than once in one process (tests do): start Koin anew each time.
        stopKoin()
        startKoin {
            androidContext(this@SquadApplication)
            modules(appModule)
        }
        get<OneTrustRepository>().initOneTrust()
    }
}
