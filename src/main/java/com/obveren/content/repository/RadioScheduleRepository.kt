/*
 * Looks up a radio schedule by program file through the DAO.
 */
package com.obveren.content.repository

import com.obveren.content.db.dao.RadioScheduleDao

class RadioScheduleRepository(
    private val radioScheduleDao: RadioScheduleDao
) {

    fun getRadioSchedule(programFile: String) = radioScheduleDao.get(programFile)
}
