/*
 * A Gson model of one wallet whose type number also serves as its unique id, so two wallets of the
 * same type share one id.
 */
package com.ixlevio.landing.dashboard.model.wallet;

import com.google.gson.annotations.SerializedName;

import identity.UniqueIdentifiable;

/**
 * A user's wallet: type 1 is the prepaid wallet, type 2 the YES wallet. Wallets are kept by type.
 */
public class Wallet implements UniqueIdentifiable {
    @SerializedName("type")
    private Integer type;
    @SerializedName("balance")
    private Double balance;
    /**
     * A primitive, so a missing is_active reads as false.
     */
    @SerializedName("is_active")
    private boolean active;
    @SerializedName("meta")
    private WalletMeta walletMeta;

    public Integer getType() {
        return type;
    }

    public Double getBalance() {
        return balance;
    }

    public boolean isActive() {
        return active;
    }

    public WalletMeta getWalletMeta() {
        return walletMeta;
    }

    @Override
    public String getUniqueId() {
        // Type 2 gives "2"; a null type gives "null" through String.valueOf(Object).
        return String.valueOf(type);
    }
}
