/*
 * The application class; Hilt builds the app's dependency graph from it.
 */
package com.torterel.logomaker

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class LogoMakerApplication : Hilt_LogoMakerApplication()
