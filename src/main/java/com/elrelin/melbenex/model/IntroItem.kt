package com.elrelin.melbenex.model

import androidx.annotation.DrawableRes

/** One intro page: its heading, its text, the picture and the page background. */
data class IntroItem(
    val heading: String,
    val title: String,
    @DrawableRes val img: Int,
    @DrawableRes val bg: Int
)
