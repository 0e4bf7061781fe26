/*
 * Holds one passbook row as Gson reads it; the getters only expose the stored values.
 */
package com.ixlevio.landing.cardfragment.model;

import com.google.gson.annotations.SerializedName;

/**
 * One transaction of a card passbook; transaction type 1 is a debit, any other a credit.
 */
public class CardTransaction {
    /**
     * A primitive int, so a missing transaction_type reads as 0 and counts as a credit.
     */
    @SerializedName("transaction_type")
    private int transactionType;
    /**
     * Timestamp and amount are boxed, so missing values stay null.
     */
    @SerializedName("transaction_ts")
    private Long transaction_ts;
    @SerializedName("amount")
    private Double amount;
    @SerializedName("reference_id")
    private String refrenceId;

    public int getTransactionType() {
        return transactionType;
    }

    public Long getTransaction_ts() {
        return transaction_ts;
    }

    public Double getAmount() {
        return amount;
    }

    public String getRefrenceId() {
        return refrenceId;
    }
}
