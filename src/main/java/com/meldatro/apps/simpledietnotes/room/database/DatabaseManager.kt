/*
 * SQLite storage for notes and groups behind one shared helper. getInstance creates the helper
 * once, onCreate builds both tables and inserts group 1 as selected, and the DAOs read and write
 * through it. NoteDao and GroupDao map rows to NoteInfo and GroupInfo by column name, with dates
 * stored as epoch milliseconds, while SettingsDao only passes through to GroupDao. Every read goes
 * through query, which binds its arguments as text and closes its cursor, and all day and month
 * bounds come from startOf, so ranges follow the device's time zone.
 */
package com.meldatro.apps.simpledietnotes.room.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.entity.GroupInfo
import app.entity.NoteInfo
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Date

/**
 * The app's database of notes and groups. It is created on first use with the first group
 * (id 1), which is also the selected one: the settings name the group the main screen shows.
 */
class DatabaseManager private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Initialized in order: settingsDao takes groupDao, which must already be set when its
     * initializer runs.
     */
    private val noteDao = NoteDao(this)
    private val groupDao = GroupDao(this)
    private val settingsDao = SettingsDao(groupDao)

    /**
     * getNoteDao and noteDao return the same instance.
     */
    fun getNoteDao() = noteDao

    fun noteDao() = noteDao

    fun groupDao() = groupDao

    fun getSettingsDao() = settingsDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, group_id INTEGER NOT NULL, weight REAL NOT NULL," +
                " breakfast TEXT, lunch TEXT, dinner TEXT, exercise TEXT, snack TEXT, drink TEXT, name TEXT," +
                " result_json TEXT, description TEXT, favorite INTEGER NOT NULL, sort INTEGER NOT NULL, create_at INTEGER," +
                " update_at INTEGER, relevant_day INTEGER, mode TEXT, etc TEXT, color TEXT)"
        )
        db.execSQL(
            "CREATE TABLE groups (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, color TEXT," +
                " available_edit INTEGER NOT NULL, sort INTEGER NOT NULL, timestamp INTEGER, selected INTEGER NOT NULL)"
        )
        // The id is set explicitly so the first group is id 1, and toValues keeps that id in the
        // insert.
        val first = GroupInfo().apply {
            id = 1
            name = "group_default"
            selected = 1
        }
        db.insert("groups", null, GroupDao.toValues(first))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * The rows of a table that the selection picks, in order, one object each.
     */
    internal fun <T> query(table: String, selection: String?, orderBy: String, args: Array<out Any>, read: (Cursor) -> T): List<T> {
        val rows = ArrayList<T>()
        // Arguments become strings because selection arguments are text; a Long bound such as a
        // midnight in milliseconds is passed as its decimal digits. use closes the cursor even
        // when read throws.
        readableDatabase.query(table, null, selection, args.map { it.toString() }.toTypedArray(), null, null, orderBy)
            .use { cursor ->
                while (cursor.moveToNext()) {
                    rows.add(read(cursor))
                }
            }
        return rows
    }

    companion object {
        private const val DATABASE_NAME = "simple_diet_notes.db"
        private const val DATABASE_VERSION = 1

        @Volatile
        private var instance: DatabaseManager? = null

        /**
         * The one database of the app; null only before any context has opened it.
         */
        fun getInstance(context: Context?): DatabaseManager? =
            instance ?: synchronized(this) {
                // Double-checked: the volatile field is read without the lock, then again inside
                // it, so two threads cannot both build a helper. A null context yields null only
                // before the first creation; after that the context is ignored.
                instance ?: context?.let { DatabaseManager(it).also { created -> instance = created } }
            }

        /**
         * Epoch milliseconds of a day's local midnight, the bound the day and month queries use.
         */
        internal fun startOf(day: LocalDate) = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
}

/**
 * These helpers look the column up by name on each call, so a missing column throws
 * IllegalArgumentException.
 */
private fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))

private fun Cursor.text(column: String): String? = getString(getColumnIndexOrThrow(column))

/**
 * A NULL column gives a null Date instead of a Date built from a numeric read.
 */
private fun Cursor.date(column: String): Date? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else Date(getLong(it)) }

class NoteDao internal constructor(private val helper: DatabaseManager) {

    /**
     * The group's notes of a month ("yyyy-MM"), by day.
     */
    fun getRecordsByMonth(yearMonth: String, groupId: Long): List<NoteInfo> {
        // YearMonth.parse needs "yyyy-MM" and throws otherwise. The range runs from this month's
        // first local midnight up to, but not including, next month's, so a note late on the
        // month's last day is inside and one at the next month's first midnight is not.
        val month = YearMonth.parse(yearMonth)
        return query(
            "group_id = ? AND relevant_day >= ? AND relevant_day < ?", "relevant_day, id",
            groupId, DatabaseManager.startOf(month.atDay(1)), DatabaseManager.startOf(month.plusMonths(1).atDay(1))
        )
    }

    /**
     * The notes of the last days, today included, newest first.
     */
    fun getRecentRecords(days: Int): List<NoteInfo> =
        query("relevant_day >= ?", "relevant_day DESC, id DESC", DatabaseManager.startOf(LocalDate.now().minusDays(days - 1L)))

    /**
     * The notes from the start day to the end day ("yyyy-MM-dd"), both included, oldest first.
     */
    fun getBetween(start: String, end: String): List<NoteInfo> = query(
        "relevant_day >= ? AND relevant_day < ?", "relevant_day, id",
        DatabaseManager.startOf(LocalDate.parse(start)), DatabaseManager.startOf(LocalDate.parse(end).plusDays(1))
    )

    /**
     * The note of the latest day.
     */
    fun getLatest(): NoteInfo? = query(null, "relevant_day DESC, id DESC LIMIT 1").firstOrNull()

    /**
     * Matches the primary key, so there is at most one note; an unknown id gives null.
     */
    fun getNote(id: Long): NoteInfo? = query("id = ?", "id", id).firstOrNull()

    /**
     * The notes whose breakfast, lunch, dinner, snack, exercise or drink holds the text, newest
     * first.
     */
    fun search(text: String): List<NoteInfo> {
        // The text is wrapped in % so any field containing it matches; LIKE compares ASCII letters
        // without regard to case, % or _ in the text act as wildcards, and NULL fields never
        // match.
        val pattern = "%$text%"
        return query(
            "breakfast LIKE ? OR lunch LIKE ? OR dinner LIKE ? OR snack LIKE ? OR exercise LIKE ? OR drink LIKE ?",
            "relevant_day DESC, id DESC", pattern, pattern, pattern, pattern, pattern, pattern
        )
    }

    fun insert(note: NoteInfo): Long {
        // id is dropped so AUTOINCREMENT picks it; the new row id, or -1 when the insert fails, is
        // written back into the note.
        note.id = helper.writableDatabase.insert("notes", null, toValues(note).apply { remove("id") })
        return note.id
    }

    /**
     * Rewrites every column of the row with the note's id, id included; returns the number of rows
     * changed, 0 when no row has that id.
     */
    fun update(note: NoteInfo): Int =
        helper.writableDatabase.update("notes", toValues(note), "id = ?", arrayOf(note.id.toString()))

    /**
     * Returns 1 when the row existed and 0 otherwise, since id is the key.
     */
    fun delete(note: NoteInfo): Int = helper.writableDatabase.delete("notes", "id = ?", arrayOf(note.id.toString()))

    private fun query(selection: String?, orderBy: String, vararg args: Any) =
        helper.query("notes", selection, orderBy, args) { cursor ->
            NoteInfo().apply {
                // Each row becomes a fresh NoteInfo filled column by column; the names must match
                // the CREATE TABLE text in onCreate.
                id = cursor.long("id")
                groupId = cursor.long("group_id")
                weight = cursor.getDouble(cursor.getColumnIndexOrThrow("weight"))
                breakfast = cursor.text("breakfast")
                lunch = cursor.text("lunch")
                dinner = cursor.text("dinner")
                exercise = cursor.text("exercise")
                snack = cursor.text("snack")
                drink = cursor.text("drink")
                name = cursor.text("name")
                resultJson = cursor.text("result_json")
                description = cursor.text("description")
                favorite = cursor.long("favorite")
                sort = cursor.long("sort")
                createAt = cursor.date("create_at")
                updateAt = cursor.date("update_at")
                relevantDay = cursor.date("relevant_day")
                mode = cursor.text("mode")
                etc = cursor.text("etc")
                color = cursor.text("color")
            }
        }

    private fun toValues(note: NoteInfo) = ContentValues().apply {
        put("id", note.id)
        put("group_id", note.groupId)
        put("weight", note.weight)
        put("breakfast", note.breakfast)
        put("lunch", note.lunch)
        put("dinner", note.dinner)
        put("exercise", note.exercise)
        put("snack", note.snack)
        put("drink", note.drink)
        put("name", note.name)
        put("result_json", note.resultJson)
        put("description", note.description)
        put("favorite", note.favorite)
        put("sort", note.sort)
        // Dates go in as epoch milliseconds, or NULL when absent, which is how date reads them
        // back.
        put("create_at", note.createAt?.time)
        put("update_at", note.updateAt?.time)
        put("relevant_day", note.relevantDay?.time)
        put("mode", note.mode)
        put("etc", note.etc)
        put("color", note.color)
    }
}

class GroupDao internal constructor(private val helper: DatabaseManager) {

    /**
     * Groups come in their sort order, with ties broken by id.
     */
    fun getAll(): List<GroupInfo> = query(null, "sort, id")

    fun getGroup(id: Long): GroupInfo? = query("id = ?", "id", id).firstOrNull()

    /**
     * The selected group, which new notes go to and the main screen shows; else the first one.
     */
    fun getDefaultGroup(): GroupInfo? = query("selected = 1", "id").firstOrNull() ?: getFirst()

    /**
     * The group with the lowest id; LIMIT 1 is appended after the order text.
     */
    fun getFirst(): GroupInfo? = query(null, "id LIMIT 1").firstOrNull()

    private fun query(selection: String?, orderBy: String, vararg args: Any) =
        helper.query("groups", selection, orderBy, args) { cursor ->
            GroupInfo().apply {
                id = cursor.long("id")
                name = cursor.text("name")
                color = cursor.text("color")
                // Flags are kept as INTEGER columns and narrowed to Int here.
                availableEdit = cursor.long("available_edit").toInt()
                sort = cursor.long("sort")
                timestamp = cursor.date("timestamp")
                selected = cursor.long("selected").toInt()
            }
        }

    companion object {
        /**
         * Internal so that onCreate can build the first group's row; it includes id, so an insert
         * with it sets the key.
         */
        internal fun toValues(group: GroupInfo) = ContentValues().apply {
            put("id", group.id)
            put("name", group.name)
            put("color", group.color)
            put("available_edit", group.availableEdit)
            put("sort", group.sort)
            put("timestamp", group.timestamp?.time)
            put("selected", group.selected)
        }
    }
}

/**
 * Holds no state of its own; each call reads the selected group again.
 */
class SettingsDao internal constructor(private val groupDao: GroupDao) {
    /**
     * The settings are the selected group: its id and colour are the main screen's.
     */
    fun getSettings(): GroupInfo? = groupDao.getDefaultGroup()
}
