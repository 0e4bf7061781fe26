/*
 * Read through Wallet.getWalletMeta; it only holds values and computes nothing from them.
 */
package com.ixlevio.landing.dashboard.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Balance rules of a wallet: the minimum balances, whether the balance is critical or blocked
 * (balanceStatus 1-4), and whether the minimum balance FAQ is shown.
 */
public class WalletMeta {
    @SerializedName("balance_status")
    private Integer balanceStatus;
    /**
     * mab and mmbAmount are whole numbers held as Long and stay null when missing.
     */
    @SerializedName("mab")
    private Long mab;
    @SerializedName("mmb_amount")
    private Long mmbAmount;
    /**
     * freeFlow is primitive and reads false when missing, while showMab is boxed and stays null,
     * so callers must tell null apart from false.
     */
    @SerializedName("is_free_flow")
    private boolean freeFlow;
    @SerializedName("show_mab")
    private Boolean showMab;

    public Integer getBalanceStatus() {
        return balanceStatus;
    }

    public Long getMab() {
        return mab;
    }

    public Long getMmbAmount() {
        return mmbAmount;
    }

    public boolean isFreeFlow() {
        return freeFlow;
    }

    public Boolean getShowMab() {
        return showMab;
    }
}
