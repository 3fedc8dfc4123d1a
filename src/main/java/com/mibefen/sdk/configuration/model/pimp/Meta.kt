/*
 * Groups schema, SDK, publisher and block-list sections of one snapshot.
 */
package com.mibefen.sdk.configuration.model.pimp

data class Meta(
    val schema: Schema = Schema(),
    val sdk: Sdk,
    val publisher: Publisher,
    val bl: Bl
)
