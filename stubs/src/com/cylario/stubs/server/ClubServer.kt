// Stand-in for the club's server: Man of the Match and player details, served from the files in stubs/data.
package com.cylario.stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/** GET motm/, POST motm/{player_id}/vote (counted in memory), GET players/{squad}/{player_id}; 404 for the rest. */
class ClubServer(port: Int, dataDir: File = File("stubs/data")) {
    private val motm = read(dataDir, "motm.json").asJsonArray
    private val players = read(dataDir, "players.json").asJsonObject
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange ->
            try {
                respond(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val body = when {
            exchange.requestMethod == "GET" && path == listOf("motm") -> synchronized(motm) { motm.toString() }
            exchange.requestMethod == "POST" && path.size == 3 && path[0] == "motm" && path[2] == "vote" ->
                synchronized(motm) {
                    motm.find(path[1])?.apply { addProperty("votes", get("votes").asInt + 1) }?.toString()
                }
            exchange.requestMethod == "GET" && path.size == 3 && path[0] == "players" ->
                (players.get(path[1]) as? JsonArray)?.find(path[2])?.toString()
            else -> null
        }
        val bytes = (body ?: """{"error":"not found"}""").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun JsonArray.find(id: String): JsonObject? =
        map { it.asJsonObject }.firstOrNull { it.get("id")?.asString == id }

    companion object {
        private fun read(dataDir: File, name: String) =
            File(dataDir, name).reader().use { Gson().fromJson(it, JsonElement::class.java) }

        /** Arguments: port (8089 if absent), data folder (stubs/data if absent). */
        @JvmStatic
        fun main(args: Array<String>) {
            ClubServer(args.getOrNull(0)?.toInt() ?: 8089, File(args.getOrNull(1) ?: "stubs/data")).start()
        }
    }
}
