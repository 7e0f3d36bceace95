/*
 * Text in Italian (it) and English (en), usable with Java serialization.
 */
package com.cylario.core.repositories.config

import java.io.Serializable

data class LocalizedString(val it: String, val en: String) : Serializable
