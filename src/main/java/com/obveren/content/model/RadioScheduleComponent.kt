/*
 * A listen component that carries an optional weekly radio schedule and passes the shared fields
 * to ListenComponent.
 */
package com.obveren.content.model

class RadioScheduleComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val radioSchedule: RadioSchedule?
) : ListenComponent(id, originalId, label, labelDisplay, backgroundColor)
