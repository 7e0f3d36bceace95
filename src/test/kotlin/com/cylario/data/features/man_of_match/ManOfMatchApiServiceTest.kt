/*
 * Calls ManOfMatchApiService from Koin against a local ClubServer. The server listens on the port
 * of the club_api_url resource and is started before and stopped after each test. The vote test
 * expects two votes to raise the listed count by two. An unknown id must fail with Retrofit's
 * HttpException, which blockingGet rethrows.
 */
package com.cylario.data.features.man_of_match

import com.cylario.squad.R
import com.cylario.stubs.server.ClubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ManOfMatchApiServiceTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own server object.
     */
    private val server = ClubServer(URL(RuntimeEnvironment.getApplication().getString(R.string.club_api_url)).port)
    private val api get() = GlobalContext.get().get<ManOfMatchApiService>()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.stop()

    @Test
    fun listsAndCountsVotes() {
        val player = api.getPlayers().blockingGet().also { assertEquals(3, it.size) }[1]
        api.vote(player.id!!).blockingGet()
        assertEquals(player.votes!! + 2, api.vote(player.id!!).blockingGet().votes)
    }

    @Test(expected = HttpException::class)
    fun voteForUnknownPlayerErrors() {
        api.vote("nobody").blockingGet()
    }
}
