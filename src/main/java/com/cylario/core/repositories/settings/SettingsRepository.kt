/*
 * Reports the language code of the default locale, for example "en".
 */
package com.cylario.core.repositories.settings

import java.util.Locale

class SettingsRepository {
    fun getCurrentLanguage(): String = Locale.getDefault().language
}
