/*
 * Mutable holder of availability flags, together with the item units and fixed time slots that go
 * with them.
 */
package com.galtaren.checks.data.model

import app.dimensions.ItemUnit

data class AvailabilityFieldsEntity(
    var hasFullDay: Boolean,
    var hasTime: Boolean,
    var hasTimeSlot: Boolean,
    var hasFixedTimeSlot: Boolean,
    var timeUnitList: List<ItemUnit>,
    var fixedTimeSlotsList: List<FixedTimeSlotEntity>
)
