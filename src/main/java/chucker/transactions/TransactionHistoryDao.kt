package chucker.transactions

import androidx.lifecycle.LiveData
import chucker.entity.TransactionDetail
import chucker.entity.TransactionListItem

internal interface TransactionHistoryDao {
    /**
     * Returns LiveData, so callers observe it rather than reading a single snapshot.
     */
    fun getTransactionItems(): LiveData<List<TransactionListItem>>

    /**
     * Get single transaction detail by ID
     */
    fun getTransactionDetail(id: Long): LiveData<TransactionDetail?>

    /**
     * Clear all transaction history
     */
    suspend fun clearHistory()
}
