/*
 * The three squads; Config.getCompetitions and player API paths are keyed by them.
 */
package com.cylario.core

enum class SquadType { MEN, WOMEN, YOUTH }
