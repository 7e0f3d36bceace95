/*
 * Robolectric tests of the soccer match detail mapper taken from Koin, all fed by one small match
 * that Gson parses from inline JSON. The JSON holds full-time, half-time and penalty scores, team
 * and player stats, lineups, goals, cards, a substitution and penalty shots. Some entries have
 * missing or non-numeric fields, to show the defaults the mapper applies. mapMatchDetails is
 * checked as a whole, and each part mapper is then called on single entries of the parsed
 * liveData.
 */
package com.galvimex.perfrommapper.soccer

import com.galvimex.domainmodels.soccer.SoccerMatchScoreEntity
import com.galvimex.domainmodels.soccer.details.Outcome
import com.galvimex.domainmodels.soccer.details.PlayerPosition
import com.galvimex.domainmodels.soccer.details.event.CardType
import com.galvimex.perform.soccer.LiveData
import com.galvimex.perform.soccer.SoccerMatch
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SoccerMatchDetailMapperTest {

    /**
     * This is a getter, so each use asks the Koin global context, which must already be started.
     */
    private val mapper get() = GlobalContext.get().get<SoccerMatchDetailMapper>()

    /**
     * The one match every test reads. The home team id is h and the away team id is a. Players p1
     * and p2 are listed under the home lineup, and p3 and p4 under the away lineup.
     */
    private val match = Gson().fromJson("""{"matchInfo":{"homeTeam":{"id":"h"},"awayTeam":{"id":"a"}},"liveData":{
        "matchDetails":{"scores":{"ft":{"home":2,"away":0},"ht":{"home":1,"away":0},"pen":{"home":4,"away":3}}},
        "lineUp":[{"contestantId":"h","stat":[{"type":"formationUsed","value":"442"},{"type":"totalPass","value":"400"},
          {"type":"accuratePass","value":"300"},{"type":"possessionPercentage","value":"54.3"}],
          "player":[{"playerId":"p1","shirtNumber":9,"matchName":"Rossi","position":"Striker","formationPlace":"9",
            "stat":[{"type":"goals","value":"1"},{"type":"redCard","value":"1"},{"type":"secondYellow","value":"1"}]},
          {"playerId":"p2","position":"Substitute"}]},
         {"contestantId":"a","stat":[{"type":"totalPass","value":"0"}],
          "player":[{"playerId":"p3","position":"Goalkeeper","formationPlace":"1"},{"playerId":"p4","position":"Substitute"}]}],
        "goal":[{"optaEventId":"g1","contestantId":"h","scorerId":"p1","scorerName":"Rossi","timeMin":"12","type":"G"},
          {"optaEventId":"g2","contestantId":"h","scorerId":"p3","timeMin":"x","type":"OG"}],
        "card":[{"playerId":"p1","timeMin":"30","type":"YC"},{"playerId":"p1","timeMin":"60","type":"Y2C"},{"type":"RC"}],
        "substitute":[{"contestantId":"a","playerOnId":"p4","playerOffId":"p3","timeMin":"70"}],
        "penaltyShot":[{"contestantId":"h","playerId":"p1","outcome":"scored","teamPenaltyNumber":1},{"outcome":"saved"}]}}""",
        SoccerMatch::class.java)
    /**
     * liveData must parse, or building the test instance throws before any test runs.
     */
    private val live = match.liveData!!

    @Test
    fun mapMatchDetails() {
        val details = mapper.mapMatchDetails(match)
        assertEquals(SoccerMatchScoreEntity(2, 0), details.score)
        assertEquals(SoccerMatchScoreEntity(1, 0), details.halfScore)
        assertEquals(SoccerMatchScoreEntity(4, 3), details.penaltiesScore)
        // Both goals, all three cards and the one substitution are kept, including entries with
        // missing or non-numeric fields.
        assertEquals(listOf(2, 3, 1), listOf(details.goals.size, details.cards.size, details.substitutes.size))
        // Penalty outcomes scored and saved map to their Outcome values, even for the shot that
        // has no player or team.
        assertEquals(listOf(Outcome.SCORED, Outcome.SAVED), details.penaltyShots.map { it.outcome })
        // teamPenaltyNumber becomes penaltyNumber.
        assertEquals(1, details.penaltyShots[0].penaltyNumber)
        with(details.stats) {
            // The away side's totalPass of 0 comes through as 0.
            assertEquals(listOf(400, 0), listOf(totalPasses.homeValue, totalPasses.awayValue))
            // Pass accuracy is accurate passes over total passes as a percentage: 300 of 400 gives
            // 75 for the home side.
            assertEquals(300, accuratePasses.homeValue)
            // 0 passes give 0 %
            assertEquals(listOf(75f, 0f), listOf(percentPasses.homeTeam, percentPasses.awayTeam))
            // Possession keeps the decimal part of the string 54.3.
            assertEquals(54.3f, possessionPercentage.homeTeam)
        }
        // The away first team holds only p3, the goalkeeper with a formation place. p4, a
        // substitute, is left out.
        assertEquals("p3", details.lineUps!!.awayTeam.firstTeam.single().playerId)
    }

    @Test
    fun mapMatchLineup() {
        val lineup = mapper.mapMatchLineup(live)!!.homeTeam
        // formationUsed from the team stats becomes the formation.
        assertEquals("442", lineup.formation)
        // p1 has a formation place and goes to the first team. p2 is a substitute without one and
        // goes to the reserves.
        assertEquals(listOf("p1"), lineup.firstTeam.map { it.playerId })
        assertEquals(listOf("p2"), lineup.reserves.map { it.playerId })
        // With only the home lineup, the mapper returns null, so both teams' lineups are needed.
        assertNull(mapper.mapMatchLineup(LiveData(lineUps = live.lineUps!!.take(1))))
    }

    @Test
    fun mapPlayer() {
        val player = mapper.mapPlayer(live.lineUps!![0].players!![0])
        // The numeric shirtNumber becomes a string, and matchName becomes the display name.
        assertEquals(listOf("9", "Rossi"), listOf(player.shirtNumber, player.displayName))
        // The position Striker maps to FORWARD.
        assertEquals(PlayerPosition.FORWARD, player.position)
        assertEquals(1, player.goals)
        // red card plus second yellow is capped at 1
        assertEquals(1, player.redCards)
        // The position Substitute maps to SUBSTITUTE.
        assertEquals(PlayerPosition.SUBSTITUTE, mapper.mapPlayer(live.lineUps!![1].players!![1]).position)
    }

    @Test
    fun mapGoal() {
        val goal = mapper.mapGoal(live.goals!![0])
        assertEquals(listOf("g1", "p1", "h", "Rossi"), listOf(goal.id, goal.playerId, goal.teamId, goal.playerName))
        // timeMin of 12 gives 720 seconds, 12 times 60, and type G is not an own goal.
        assertEquals(listOf(720, false), listOf(goal.mainTime.seconds, goal.isOwn))
        // The second goal has type OG, which marks it as an own goal.
        val own = mapper.mapGoal(live.goals!![1])
        // a non-numeric minute gives 0
        assertEquals(listOf(0, true), listOf(own.mainTime.seconds, own.isOwn))
    }

    @Test
    fun mapCard() {
        val cards = live.cards!!.map(mapper::mapCard)
        // YC, Y2C and RC map to yellow, second yellow and straight red. The RC entry has no player
        // or minute and still maps.
        assertEquals(listOf(CardType.YELLOW, CardType.SECOND_YELLOW, CardType.STRAIGHT_RED), cards.map { it.type })
        // Minutes 30 and 60 give 1800 and 3600 seconds. The missing minute of the third card gives
        // 0.
        assertEquals(listOf(1800, 3600, 0), cards.map { it.mainTime.seconds })
        assertEquals("p1", cards[1].playerId)
    }

    @Test
    fun mapSubstitute() {
        val sub = mapper.mapSubstitute(live.substitute!![0])
        // The substitution id is the incoming player id followed by the outgoing one: p4 and p3
        // give p4p3.
        assertEquals(listOf("p4p3", "p4", "p3", "a"), listOf(sub.id, sub.playerInId, sub.playerOutId, sub.teamId))
        // Minute 70 gives 4200 seconds.
        assertEquals(4200, sub.mainTime.seconds)
    }
}
