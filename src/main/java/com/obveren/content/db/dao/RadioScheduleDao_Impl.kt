/*
 * Implements RadioScheduleDao on a Room database: writes to the radio_schedule table through an
 * insert adapter and an update adapter, both built once in init, and reads a single schedule as a
 * Flow. Each weekday column stores text that BeritaTypeConverter makes from a list of programme
 * entities, and the read path turns that text back into a list. The clearObsolete methods delete
 * rows from the author, category, cia_widget, out_brain, related_article and topic tables when no
 * join table refers to them any more. Every suspending method runs its work through
 * performSuspending on the shared __db as a write inside a transaction.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RadioScheduleEntity.RadioProgrammeEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "UNCHECKED_CAST")
public class RadioScheduleDao_Impl(
  __db: RoomDatabase,
) : RadioScheduleDao {
  /**
   * The database that hands out connections to every query, insert and update in this class.
   */
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR IGNORE, so a row that would break a table constraint is skipped and the
   * existing row is left as it was, not replaced.
   */
  private val __insertAdapterOfRadioScheduleEntity: EntityInsertAdapter<RadioScheduleEntity>

  private val __updateAdapterOfRadioScheduleEntity: EntityDeleteOrUpdateAdapter<RadioScheduleEntity>

  /**
   * Both adapters are created once here, and each insert or update call reuses them.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfRadioScheduleEntity = object : EntityInsertAdapter<RadioScheduleEntity>() {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `radio_schedule` (`program_file`,`channel`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders 1 to 9 follow the column list in createQuery, so a change to the columns must
      // change both the SQL and these bind indexes together. programFile is bound without a null
      // check, while channel and each converted weekday become SQL NULL when they are null.
      public override fun bind(statement: SQLiteStatement, entity: RadioScheduleEntity) {
        statement.bindText(1, entity.programFile)
        val _tmpChannel: String? = entity.channel
        if (_tmpChannel == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpChannel)
        }
        // For example, if listRadioProgrammeToString returns null for entity.monday, then column 3
        // (monday) is stored as NULL and not as text.
        val _tmp: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.monday)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.tuesday)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        val _tmp_2: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.wednesday)
        if (_tmp_2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_2)
        }
        val _tmp_3: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.thursday)
        if (_tmp_3 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_3)
        }
        val _tmp_4: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.friday)
        if (_tmp_4 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_4)
        }
        val _tmp_5: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.saturday)
        if (_tmp_5 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_5)
        }
        val _tmp_6: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.sunday)
        if (_tmp_6 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_6)
        }
      }
    }

    // Sets all nine columns on the row whose program_file matches. With UPDATE OR IGNORE, an
    // update that would break a constraint leaves that row as it was.
    this.__updateAdapterOfRadioScheduleEntity = object : EntityDeleteOrUpdateAdapter<RadioScheduleEntity>() {
      public override fun createQuery(): String =
          "UPDATE OR IGNORE `radio_schedule` SET `program_file` = ?,`channel` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ?,`sunday` = ? WHERE `program_file` = ?"

      // Uses the same binding as the insert adapter for placeholders 1 to 9, plus a tenth
      // placeholder for the WHERE key.
      public override fun bind(statement: SQLiteStatement, entity: RadioScheduleEntity) {
        statement.bindText(1, entity.programFile)
        val _tmpChannel: String? = entity.channel
        if (_tmpChannel == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpChannel)
        }
        val _tmp: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.monday)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.tuesday)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        val _tmp_2: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.wednesday)
        if (_tmp_2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_2)
        }
        val _tmp_3: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.thursday)
        if (_tmp_3 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_3)
        }
        val _tmp_4: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.friday)
        if (_tmp_4 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_4)
        }
        val _tmp_5: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.saturday)
        if (_tmp_5 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_5)
        }
        val _tmp_6: String? = BeritaTypeConverter.listRadioProgrammeToString(entity.sunday)
        if (_tmp_6 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_6)
        }
        // This is the same programFile as placeholder 1, so the key column is rewritten with its
        // own value and an update cannot give a row a new program_file.
        statement.bindText(10, entity.programFile)
      }
    }
  }

  /**
   * Deletes every author whose id does not appear in story_author.author_id. For example, with
   * authors 1, 2 and 3 and story_author ids 1 and 3, only author 2 is removed. Under SQL NOT IN
   * rules, a NULL author_id in story_author makes the test unknown for every row, and then nothing
   * is deleted.
   */
  public override suspend fun clearObsoleteAuthors(): Unit {
    performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      val _sql: String = "\n        DELETE FROM author\n        WHERE id\n        NOT IN (\n            SELECT DISTINCT(author_id)\n            FROM story_author\n        )\n    "
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      // A DELETE returns no rows, so one step runs it in full. The finally block closes the
      // statement even when step throws.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Uses the same pattern as clearObsoleteAuthors: a category stays only while story_category
   * lists its id in category_id.
   */
  public override suspend fun clearObsoleteCategories(): Unit {
    performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      val _sql: String = "\n        DELETE FROM category\n        WHERE id\n        NOT IN (\n            SELECT DISTINCT(category_id)\n            FROM story_category\n        )\n    "
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * A cia_widget row stays only while story_cia_widget refers to it through mobile_widget_id.
   */
  public override suspend fun clearObsoleteCiaWidgets(): Unit {
    performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      val _sql: String = "\n        DELETE FROM cia_widget\n        WHERE id NOT IN (\n            SELECT DISTINCT(mobile_widget_id)\n            FROM story_cia_widget\n        )\n        "
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * out_brain rows are matched by url, not by an id: a row stays only while story_out_brain lists
   * that url in out_brain_url.
   */
  public override suspend fun clearObsoleteOutBrains(): Unit {
    performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      val _sql: String = "\n            DELETE FROM out_brain\n            WHERE url\n            NOT IN (\n            SELECT DISTINCT(out_brain_url)\n            FROM story_out_brain\n            )\n        "
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * A related_article is kept if either join table refers to it, through related_article_id in
   * component_related_article or through id in widget_related_article. For example, an id found
   * only in widget_related_article survives, and an id found in neither table is deleted.
   */
  public override suspend fun clearObsoleteRelatedArticles(): Unit {
    performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      val _sql: String = "\n        DELETE FROM related_article\n        WHERE id NOT IN (\n            SELECT DISTINCT(related_article_id)\n            FROM component_related_article\n        ) AND id NOT IN (\n            SELECT DISTINCT(id)\n            FROM widget_related_article\n        )\n        "
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * A topic is kept while story_topic or topic_order lists it. It is deleted only when both tables
   * leave it out.
   */
  public override suspend fun clearObsoleteTopics(): Unit {
    performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      val _sql: String = "\n        DELETE FROM topic\n        WHERE \n        id NOT IN (\n            SELECT DISTINCT(topic_id)\n            FROM story_topic\n        )\n        AND\n        id NOT IN (\n            SELECT DISTINCT(topic_id)\n            FROM topic_order\n        )\n    "
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Returns a Flow that runs the query again whenever the radio_schedule table is invalidated. It
   * emits null when no row has this programFile. Changes to other tables do not cause a new
   * emission.
   */
  public override fun `get`(programFile: String): Flow<RadioScheduleEntity?> {
    val _sql: String = "\n            SELECT * FROM radio_schedule\n            WHERE program_file = ?\n        "
    return createFlow(__db, false, arrayOf("radio_schedule"),
        { __connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, programFile)
        // SELECT * gives no fixed column order, so each index is looked up by name, and the lookup
        // throws if a column is missing.
        val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
        val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
        val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
        val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
        val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
        val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
        val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
        val _result: RadioScheduleEntity?
        if (_stmt.step()) {
          val _tmpProgramFile: String
          _tmpProgramFile = _stmt.getText(_columnIndexOfProgramFile)
          val _tmpChannel: String?
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmpChannel = null
          } else {
            _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          }
          val _tmpMonday: List<RadioProgrammeEntity>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfMonday)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfMonday)
          }
          // When the column is NULL, the converter gets null, and its result is still stored as a
          // non-null list.
          _tmpMonday = BeritaTypeConverter.stringToListRadioProgramme(_tmp)
          val _tmpTuesday: List<RadioProgrammeEntity>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTuesday)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTuesday)
          }
          _tmpTuesday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_1)
          val _tmpWednesday: List<RadioProgrammeEntity>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfWednesday)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfWednesday)
          }
          _tmpWednesday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_2)
          val _tmpThursday: List<RadioProgrammeEntity>
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfThursday)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfThursday)
          }
          _tmpThursday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_3)
          val _tmpFriday: List<RadioProgrammeEntity>
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfFriday)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFriday)
          }
          _tmpFriday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_4)
          val _tmpSaturday: List<RadioProgrammeEntity>
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfSaturday)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSaturday)
          }
          _tmpSaturday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_5)
          val _tmpSunday: List<RadioProgrammeEntity>
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfSunday)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfSunday)
          }
          _tmpSunday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_6)
          // The arguments are passed by position, so their order must match the parameter order of
          // the RadioScheduleEntity constructor.
          _result = RadioScheduleEntity(_tmpProgramFile,_tmpChannel,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * All given entities are inserted in one transaction. The returned list holds one row id for
   * each entity, in the order the entities were given.
   */
  public override suspend fun insert(vararg entitys: RadioScheduleEntity): List<Long> {
    return performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      __insertAdapterOfRadioScheduleEntity.insertAndReturnIdsList(__connection, entitys)
    }
  }

  /**
   * The returned count is the total number of rows changed across all entities. An entity whose
   * programFile matches no row adds 0 to it.
   */
  public override suspend fun update(vararg entitys: RadioScheduleEntity): Int {
    return performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      __updateAdapterOfRadioScheduleEntity.handleMultiple(__connection, entitys)
    }
  }

  /**
   * Same as the vararg insert, but takes a List.
   */
  public override suspend fun insert(entity: List<RadioScheduleEntity>): List<Long> {
    return performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      __insertAdapterOfRadioScheduleEntity.insertAndReturnIdsList(__connection, entity)
    }
  }

  /**
   * Same as the vararg update, but takes a List.
   */
  public override suspend fun update(entity: List<RadioScheduleEntity>): Int {
    return performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      __updateAdapterOfRadioScheduleEntity.handleMultiple(__connection, entity)
    }
  }

  public companion object {
    /**
     * Empty because BeritaTypeConverter is called directly and not through an instance supplied to
     * the database.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
