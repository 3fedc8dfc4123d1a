/*
 * Extends the base DAO for radio schedule rows with a programme-id lookup returning a raw, untyped
 * Flow.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.RadioScheduleEntity;

import kotlinx.coroutines.flow.Flow;

public interface RadioScheduleDao extends BaseDao<RadioScheduleEntity> {
    Flow get(String programmeId);
}
