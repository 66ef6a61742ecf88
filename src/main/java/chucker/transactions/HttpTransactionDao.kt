/*
 * Declares transaction storage access: suspend calls clear all records or fetch them once, while
 * LiveData calls observe summaries, one transaction by id, or summaries matching a query and code.
 */
package chucker.transactions

import androidx.lifecycle.LiveData
import chucker.entity.TransactionSummary
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

internal interface HttpTransactionDao {
    suspend fun deleteAllTransactions()

    fun getTransactionSummaries(): LiveData<List<TransactionSummary>>

    fun getTransactionById(id: Long): LiveData<HttpTransaction?>

    suspend fun getAllTransactions(): List<HttpTransaction>

    fun searchTransactions(
        query: String,
        code: String
    ): LiveData<List<TransactionSummary>>
}
