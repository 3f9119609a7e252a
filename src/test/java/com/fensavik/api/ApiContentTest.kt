package com.fensavik.api

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiContentTest : ApiTestBase() {

    @Test
    fun trackedEventIsKept() {
        assertNull(await<Exception?> { done -> api.track("level_up", "p1", mapOf("level" to 3)) { done(it) } })
        val event = backend.events.single()
        assertEquals(listOf("events", "level_up", "p1", "3"), listOf("type", "event_type", "project_id", "level").map { event[it] })
        assertEquals(System.currentTimeMillis() / 1000.0, event.getValue("event_time").toDouble(), 5.0)
    }

    @Test
    fun configIsTheServedFile() {
        file("game_android_params", """{"ads":"on","level":3}""")
        val config = await<JSONObject?> { done -> api.downloadConfig("game_android_params") { c, _ -> done(c) } }
        assertEquals("on", config!!.getString("ads"))
        assertEquals(3, config.getInt("level"))
    }

    @Test
    fun geoIpIsTheServersSetting() {
        backend.geoIp = "DE"
        assertEquals("DE", await<String?> { done -> api.geoIp { g, _ -> done(g) } })
    }

    @Test
    fun skinNamesComeFromTheGivenUrl() {
        file("ui/skins.json", """{"dark":"Dark","light":"Light"}""")
        val names = await<Map<String, String>?> { done ->
            api.downloadSkinsNames("https://cdn.service.example/ui/", "skins.json") { m, _ -> done(m) }
        }
        assertEquals(mapOf("dark" to "Dark", "light" to "Light"), names)
    }

    @Test
    fun skinColorsComeFromTheSkinsFolder() {
        file("ui/dark/uirate_android/colors.json", """{"background":"#000000","size":2}""")
        val colors = await<Map<String, String>?> { done -> api.downloadSkinColors("dark", "colors.json") { m, _ -> done(m) } }
        assertEquals(mapOf("background" to "#000000", "size" to "2"), colors)
    }
}
