/*
 * Pairs a component with its radio schedule, which defaults to null.
 */
package com.obveren.content.db.entity

data class ComponentWithRadioScheduleEntity(
    val componentEntity: ComponentEntity,
    val radioScheduleEntity: RadioScheduleEntity? = null,

)
