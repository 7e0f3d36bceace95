/*
 * The phases of a match, one input of MatchTimeLabelMapper.mapFrom.
 */
package com.cylario.core.repositories.squad

enum class MatchTimeStatus { NOT_STARTED, LIVE, HALFTIME, SHOOTOUT, FINISHED, POSTPONED }
