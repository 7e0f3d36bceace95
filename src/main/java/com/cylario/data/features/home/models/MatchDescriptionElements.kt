/*
 * Gson shape of a match description's elements, found under elements in each match and match_box
 * entry of HomeResponse.
 */
package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.cylario.data.features.kentico.models.common.KenticoValuesStringArrayModel
import com.google.gson.annotations.SerializedName

/**
 * Fields come in three shapes: simple values holding one string, lists of KenticoArrayItem, and
 * lists of strings. Each must be read through its own value path. Flags such as show_tickets_popup
 * and is_tickets_button_active are KenticoArrayItem lists, not JSON booleans. Texts that vary by
 * language come in _it/_en pairs, except tickets_url, whose Italian form has no suffix. Every
 * field may be null when its key is absent.
 */
class MatchDescriptionElements(
    @SerializedName("game_opta_id") val gameOptaId: KenticoSimpleValueModel? = null,
    @SerializedName("displayable_points") val displayablePoints: KenticoValuesArrayModel? = null,
    @SerializedName("game_sponsor_url") val gameSponsorUrl: KenticoValuesArrayModel? = null,
    @SerializedName("mvp_sponsor_url") val mvpSponsorUrl: KenticoValuesArrayModel? = null,
    @SerializedName("match_report") val matchReport: KenticoValuesStringArrayModel? = null,
    @SerializedName("season") val season: KenticoSimpleValueModel? = null,
    @SerializedName("stat") val stat: KenticoValuesArrayModel? = null,
    @SerializedName("match_program") val matchProgram: KenticoSimpleValueModel? = null,
    @SerializedName("tickets_url") val ticketsUrl: KenticoSimpleValueModel? = null,
    @SerializedName("tickets_url_en") val ticketsUrlEn: KenticoSimpleValueModel? = null,
    @SerializedName("show_tickets_popup") val showTicketsPopup: KenticoValuesArrayModel? = null,
    @SerializedName("is_tickets_button_active") val isTicketsButtonActive: KenticoValuesArrayModel? = null,
    @SerializedName("tickets_message_it") val ticketsMessageIt: KenticoSimpleValueModel? = null,
    @SerializedName("tickets_message_en") val ticketsMesageEn: KenticoSimpleValueModel? = null,
    @SerializedName("live_audio_it") val liveAudioIt: KenticoSimpleValueModel? = null,
    @SerializedName("live_audio_en") val liveAudioEn: KenticoSimpleValueModel? = null,
    @SerializedName("message_text") val messageText: KenticoSimpleValueModel? = null
)
