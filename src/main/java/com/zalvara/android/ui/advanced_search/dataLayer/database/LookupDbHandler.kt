package com.zalvara.android.ui.advanced_search.dataLayer.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The lookup values the search form offers (marital statuses, religions, places, income steps…), keyed by the
 * form's picker code and, for a dependent list, by the value it belongs to (a state's country, a city's state).
 * The database is filled from the app's asset `lookups.tsv` when it is first made.
 */
class LookupDbHandler private constructor(context: Context) {

    val myDbHelper = DbHelper(context)

    class DbHelper(private val context: Context) : SQLiteOpenHelper(context, "lookups.db", null, 1) {

        fun openDataBase(): SQLiteDatabase = readableDatabase

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE lookup (code INTEGER, parent TEXT, value TEXT)")
            context.assets.open("lookups.tsv").bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() }.forEach { line ->
                    val (code, parent, value) = line.split('\t')
                    db.insert("lookup", null, ContentValues().apply {
                        put("code", code.toInt())
                        put("parent", parent)
                        put("value", value)
                    })
                }
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    /** The values of [code], in order; with [parents], only those belonging to one of them. */
    fun options(code: Int, parents: List<String>?): List<String> {
        val db = myDbHelper.openDataBase()
        val args = listOf(code.toString()) + parents.orEmpty()
        val inParents = if (parents == null) "" else " AND parent IN (${parents.joinToString { "?" }})"
        return db.rawQuery("SELECT value FROM lookup WHERE code = ?$inParents ORDER BY rowid", args.toTypedArray()).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
    }

    companion object {
        @Volatile
        private var instance: LookupDbHandler? = null

        fun getDB(context: Context): LookupDbHandler =
            instance ?: synchronized(this) { instance ?: LookupDbHandler(context.applicationContext).also { instance = it } }
    }
}
