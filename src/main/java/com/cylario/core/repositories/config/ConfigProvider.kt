/*
 * Wraps one Config instance; it loads and changes nothing itself.
 */
package com.cylario.core.repositories.config

class ConfigProvider(val config: Config)
