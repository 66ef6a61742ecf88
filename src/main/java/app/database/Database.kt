/*
 * Declares the database entry point, with one accessor for each query group. Its companion builds
 * an instance over a given driver and exposes the schema, both derived from the Database class
 * reference.
 */
package app.database

import db.BaseDatabase
import dbimpl.createDatabase
import dbimpl.createSchema
import driver.DatabaseDriver
import queries.MemberQueries
import queries.ProfileQueries
import queries.SessionQueries
import queries.SettingsQueries
import queries.UploadQueries

internal interface Database : BaseDatabase {
    abstract fun uploadQueries(): UploadQueries
    abstract fun profileQueries(): ProfileQueries
    abstract fun sessionQueries(): SessionQueries
    abstract fun settingsQueries(): SettingsQueries
    abstract fun memberQueries(): MemberQueries

    public companion object {
        /**
         * Both factories pass Database::class to the generated helpers, so renaming or moving this
         * interface changes what they build.
         */
        public fun create(driver: DatabaseDriver): Database = createDatabase(
            Database::class,
            driver,
        )

        public fun schema(): DatabaseDriver.Schema = createSchema(Database::class)
    }
}
