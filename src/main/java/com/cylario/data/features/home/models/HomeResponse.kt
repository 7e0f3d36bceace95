/*
 * Gson shape of the home feed response: flags, a top article, layout blocks and match
 * descriptions. Both the top article and the block items are parsed through HomeItem.Deserializer,
 * so an unknown item kind becomes null.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class HomeResponse(
    @SerializedName("match_day_enabled") val matchDayEnabled: Boolean? = null,
    @SerializedName("top_article") val topArticle: HomeItem? = null,
    @SerializedName("sequence") val sequence: List<SequenceItem>? = null,
    @SerializedName("match") val match: List<MatchDescriptionItem>? = null,
    @SerializedName("match_box") val matchBox: List<MatchDescriptionItem>? = null
)

/** One layout block of the home feed. */
class SequenceItem(
    @SerializedName("layout_type") val layoutType: String? = null,
    @SerializedName("home_content") val homeContent: HomeContent? = null
)

/**
 * Entries are nullable because unknown item kinds parse to null, and they stay in the list as
 * nulls.
 */
class HomeContent(@SerializedName("home_items") val homeItems: List<HomeItem?>? = null)

class MatchDescriptionItem(@SerializedName("elements") val elements: MatchDescriptionElements? = null)
