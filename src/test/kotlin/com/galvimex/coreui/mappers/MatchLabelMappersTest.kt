/*
 * Robolectric tests of the match-time and round-name mappers, taken from the Koin global context.
 * Expected labels are built with the same getString lookups, so they follow the resource text
 * rather than fixed words. The number cases show how the mappers join a label with a count, and
 * how the competition type or round name picks the label.
 */
package com.galvimex.coreui.mappers

import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.MatchTimeStatus
import com.cylario.core.repositories.squad.mappers.MatchTimeLabelMapper
import com.cylario.core.repositories.squad.mappers.RoundNameMapper
import com.galvimex.coreui.R
import com.galvimex.domainmodels.soccer.SoccerRoundTypeEntity.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchLabelMappersTest {

    /**
     * Resolves a string resource through the test application, so the expected text matches
     * whatever the resources hold.
     */
    private fun s(id: Int) = RuntimeEnvironment.getApplication().getString(id)
    /**
     * This is a getter, so each use asks Koin again. Koin's global context must already be
     * started, or get() throws.
     */
    private val rounds get() = GlobalContext.get().get<RoundNameMapper>()
    private val day get() = s(R.string.squad_match_day)

    @Test
    fun matchTimeLabel() {
        val m = GlobalContext.get().get<MatchTimeLabelMapper>()
        // Live time with added minutes reads 45 + 2'. When the added minutes are zero, the suffix
        // is dropped, giving 45'.
        assertEquals("45 + 2'", m.mapFrom(MatchTimeStatus.LIVE, 45, 2))
        assertEquals("45'", m.mapFrom(MatchTimeStatus.LIVE, 45, 0))
        assertEquals(s(R.string.squad_match_full_time), m.mapFrom(MatchTimeStatus.FINISHED, 90, 0))
        assertEquals(s(R.string.squad_match_penalties), m.mapFrom(MatchTimeStatus.SHOOTOUT, 120, 0))
        assertEquals(s(R.string.squad_match_half_time), m.mapFrom(MatchTimeStatus.HALFTIME, 45, 0))
        // A match that has not started has no time label at all.
        assertEquals("", m.mapFrom(MatchTimeStatus.NOT_STARTED, 0, 0))
    }

    @Test
    fun roundNameFromMatchType() {
        // A Regular competition shows the match day and its number even when the round name says
        // Round of 16. The Cup type uses the round name instead.
        assertEquals("$day 3", rounds.mapFrom("Regular", "Round of 16", 3))
        assertEquals("", rounds.mapFrom(null, null, 0))
        assertEquals(s(R.string.squad_match_round_of_16), rounds.mapFrom("Cup", "Round of 16", 3))
        // The label and the count are joined with no space: Round and 2 give the round string
        // followed directly by 2. A count of 0 leaves the bare label.
        assertEquals(s(R.string.squad_match_round) + 2, rounds.mapFrom("Cup", "Round", 2))
        assertEquals(s(R.string.squad_match_round), rounds.mapFrom("Cup", "Round", 0))
        assertEquals("Group A", rounds.mapFrom("Cup", "Group A", 1))
    }

    @Test
    fun playOffAndKnockout() {
        // mapPlayOff treats Regular as false and a null type as true.
        assertEquals(listOf(false, true), listOf("Regular", null).map(rounds::mapPlayOff))
        // FINAL, SEMI_FINAL and QUARTER_FINAL count as knockout rounds, and ROUND does not.
        assertEquals(listOf(true, true, true, false), listOf(FINAL, SEMI_FINAL, QUARTER_FINAL, ROUND).map(rounds::mapFrom))
    }

    @Test
    fun roundNameFromType() {
        val r = rounds
        // The round name can override the type. A name of championship - final gives the
        // championship final label even for ROUND, and Play-offs turns FINAL into the play-off
        // label.
        assertEquals(s(R.string.squad_match_championship_final), r.mapFrom(ROUND, "championship - final", 1, null))
        assertEquals(s(R.string.squad_match_play_off), r.mapFrom(FINAL, "Play-offs", 1, null))
        assertEquals(s(R.string.squad_match_final), r.mapFrom(FINAL, "x", 1, null))
        assertEquals(s(R.string.squad_match_round) + 3, r.mapFrom(ROUND, null, 3, null))
        assertEquals("$day 5", r.mapFrom(MATCH_DAY, "x", 5, SquadType.MEN))
        // A null match day number gives an empty label, not the match day word alone.
        assertEquals("", r.mapFrom(MATCH_DAY, "x", null, SquadType.WOMEN))
        // A group name with a positive number is joined to the match day by a dash: Group A and 3
        // give Group A - day 3. With 0, only the group name is kept, as shown below.
        assertEquals("Group A - $day 3", r.mapFrom(UNKNOWN, "Group A", 3, SquadType.YOUTH))
        assertEquals("$day 3", r.mapFrom(THIRD_PLACE, "regular season", 3, SquadType.YOUTH))
        assertEquals("Group A", r.mapFrom(UNKNOWN, "Group A", 0, SquadType.YOUTH))
        assertEquals("3rd", r.mapFrom(THIRD_PLACE, "3rd", 4, SquadType.MEN))
    }
}
