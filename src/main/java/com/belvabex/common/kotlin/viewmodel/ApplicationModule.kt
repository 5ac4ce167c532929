/*
 * Dagger module that binds the Application passed to its constructor as one singleton for the
 * graph.
 */
package com.belvabex.common.kotlin.viewmodel

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(val application: Application) {

    @Provides
    @Singleton
    fun provideApplicationContext(): Application = application

}
