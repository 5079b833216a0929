package com.renlerel.listener;

/**
 * Told when the transaction list should be refreshed.
 */
public interface TransactionsListener {
    void onTransactions(String status, String message, String data);
}
