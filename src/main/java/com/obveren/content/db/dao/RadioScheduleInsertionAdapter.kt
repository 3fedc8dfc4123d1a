/*
 * Persists a radio schedule row with one text column per weekday, each holding that day's
 * programme list serialized by BeritaTypeConverter.listRadioProgrammeToString. createQuery and
 * bind must keep the same nine-column order, because bind addresses placeholders by position. A
 * null from the converter becomes SQL NULL for that day.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.RadioScheduleEntity
import androidx.sqlite.SQLiteStatement

class RadioScheduleInsertionAdapter :
    EntityInsertAdapter<RadioScheduleEntity>() {

    /**
     * INSERT OR REPLACE overwrites a stored row whose unique key conflicts, so saving a schedule
     * again replaces all seven day columns at once.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `radio_schedule` (`program_file`,`channel`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`) VALUES (?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: RadioScheduleEntity) {
        // program_file is bound without a null check, so it is required, while channel may be
        // null.
        statement.bindText(1, entity.programFile)
        val _tmpChannel: String? = entity.channel
        if (_tmpChannel == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpChannel)
        }
        // Each day list goes through the converter first, so the converter's output, not the list
        // itself, decides between text and NULL. Placeholders 3 to 9 run from Monday to Sunday.
        val _tmpMonday: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.monday)
        if (_tmpMonday == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpMonday)
        }
        val _tmpTuesday: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.tuesday)
        if (_tmpTuesday == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpTuesday)
        }
        val _tmpWednesday: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.wednesday)
        if (_tmpWednesday == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpWednesday)
        }
        val _tmpThursday: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.thursday)
        if (_tmpThursday == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpThursday)
        }
        val _tmpFriday: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.friday)
        if (_tmpFriday == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpFriday)
        }
        val _tmpSaturday: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.saturday)
        if (_tmpSaturday == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpSaturday)
        }
        val _tmpSunday: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.sunday)
        if (_tmpSunday == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpSunday)
        }
    }
}
