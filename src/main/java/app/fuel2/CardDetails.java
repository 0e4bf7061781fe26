/*
 * Holds one card record read from JSON, with each field tied to its key by Gson's @SerializedName,
 * and lets a list search match the card. doesSearchPresent normalizes the filter once and tries
 * balance, card number and assigned vehicle number in turn, stopping at the first hit. The vehicle
 * check reads the shared VehicleFragmentDataManager instance, so its answer depends on which
 * vehicles that manager holds at call time. equals and hashCode both cover all fourteen fields, so
 * two cards are equal only when every field agrees; the remaining members are plain accessors.
 */
package app.fuel2;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.cards.model.CardPassbook;
import com.ixlevio.common.base.SearchableItem;
import com.ixlevio.landing.cardfragment.model.ActionInProgress;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import app.extensions.ViewUtils;
import app.vehicle.manager.VehicleFragmentDataManager;
import models.BaseModel;

public class CardDetails extends BaseModel implements SearchableItem {

    /**
     * Boxed, so it stays null when the JSON has no id; getUniqueId needs it set.
     */
    @SerializedName("id")
    private Long cardId;
    @SerializedName("number")
    private String cardNumber;
    @SerializedName("type")
    private int cardType;
    @SerializedName("created_at")
    private Long createdTs;
    @SerializedName("last_transaction_ts")
    private Long lastTxnTs;
    /**
     * Primitive like balance, so an unset value reads as 0.0 rather than null.
     */
    @SerializedName("last_transaction_amount")
    private double lastTxnAmount;
    @SerializedName("state")
    private int state;
    @SerializedName("blocked")
    private boolean blocked;
    @SerializedName("transaction_limits")
    private Long transactionLimit;
    @SerializedName("balance")
    private double balance;
    /**
     * Resolved through VehicleFragmentDataManager during search; when it is null the vehicle check
     * never matches.
     */
    @SerializedName("assigned_to")
    private Long assignedVehicleId;
    @SerializedName("notifying_msisdn")
    private String notifyingNumber;
    @SerializedName("passbook")
    private CardPassbook cardPassbook;
    @SerializedName("action_in_progress")
    private ActionInProgress actionInProgress;

    /**
     * Tests the already normalized filter as a substring of String.valueOf(balance): a balance of
     * 1500.5 becomes "1500.5", so a filter of "500" matches, while "1500.50" does not because the
     * text has only one decimal.
     */
    private boolean doesBalanceMatches(String trim) {
        return String.valueOf(this.balance).contains(trim);
    }

    /**
     * The card number goes through the same normalizeForSearch call as the filter, so both sides
     * are compared in one form.
     */
    private boolean doesCardNumberMatches(String filter) {
        return ViewUtils.normalizeForSearch(this.cardNumber).contains(filter);
    }

    /**
     * The lookup runs first, then false is returned when either the id or the found vehicle is
     * null; only a found vehicle's normalized number is tested.
     */
    private boolean doesVehicleNumberMatches(String filter) {
        Vehicle vehicle = VehicleFragmentDataManager.Companion.getInstance().getVehicleByLongId(this.assignedVehicleId);
        if (this.assignedVehicleId == null || vehicle == null) {
            return false;
        }
        return ViewUtils.normalizeForSearch(vehicle.getVehicleNumber()).contains(filter);
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    /**
     * The filter is normalized here once and passed down, so each private matcher expects input
     * that is already normalized.
     */
    @Override
    public boolean doesSearchPresent(String filter) {
        String tempFilter = ViewUtils.normalizeForSearch(filter);
        // The || chain short-circuits, so the vehicle lookup runs only when neither balance nor
        // card number matched.
        return doesBalanceMatches(tempFilter) || doesCardNumberMatches(tempFilter) || doesVehicleNumberMatches(tempFilter);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() instead of instanceof means a subclass instance never equals a plain
        // CardDetails, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CardDetails that = (CardDetails) o;
        if (this.cardType != that.cardType) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, in line with
        // the bit-based hashing of the same field in hashCode.
        if (Double.compare(that.lastTxnAmount, this.lastTxnAmount) != 0) {
            return false;
        }
        if (this.state != that.state) {
            return false;
        }
        if (this.blocked != that.blocked) {
            return false;
        }
        if (Double.compare(that.balance, this.balance) != 0) {
            return false;
        }
        Long id = this.cardId;
        // Each boxed field compares by equals when set and requires the other side to be null when
        // unset.
        if (id != null ? !id.equals(that.cardId) : that.cardId != null) {
            return false;
        }
        String number = this.cardNumber;
        if (number != null ? !number.equals(that.cardNumber) : that.cardNumber != null) {
            return false;
        }
        Long created = this.createdTs;
        if (created != null ? !created.equals(that.createdTs) : that.createdTs != null) {
            return false;
        }
        Long lastTs = this.lastTxnTs;
        if (lastTs != null ? !lastTs.equals(that.lastTxnTs) : that.lastTxnTs != null) {
            return false;
        }
        Long limit = this.transactionLimit;
        if (limit != null ? !limit.equals(that.transactionLimit) : that.transactionLimit != null) {
            return false;
        }
        Long vehicleId = this.assignedVehicleId;
        if (vehicleId != null ? !vehicleId.equals(that.assignedVehicleId) : that.assignedVehicleId != null) {
            return false;
        }
        String notifying = this.notifyingNumber;
        if (notifying != null ? !notifying.equals(that.notifyingNumber) : that.notifyingNumber != null) {
            return false;
        }
        CardPassbook passbook = this.cardPassbook;
        if (passbook != null ? !passbook.equals(that.cardPassbook) : that.cardPassbook != null) {
            return false;
        }
        ActionInProgress progress = this.actionInProgress;
        ActionInProgress otherProgress = that.actionInProgress;
        if (progress != null) {
            return progress.equals(otherProgress);
        }
        if (otherProgress != null) {
            return false;
        }
        return true;
    }

    public ActionInProgress getActionInProgress() {
        return this.actionInProgress;
    }

    public double getBalance() {
        return this.balance;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public int getCardType() {
        return this.cardType;
    }

    public Long getLastTxnTs() {
        return this.lastTxnTs;
    }

    public String getNotifyingNumber() {
        return this.notifyingNumber;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public String getUniqueId() {
        // Calls toString on cardId, so a card with a null id throws NullPointerException here.
        return this.cardId.toString();
    }

    public Long getAssignedVehicleId() {
        return this.assignedVehicleId;
    }

    @Override
    public int hashCode() {
        int result;
        int createdHash;
        Long id = this.cardId;
        int progressHash = 0;
        if (id != null) {
            result = id.hashCode();
        } else {
            result = 0;
        }
        String number = this.cardNumber;
        int result3 = ((result * 31 + (number != null ? number.hashCode() : 0)) * 31 + this.cardType) * 31;
        Long created = this.createdTs;
        if (created != null) {
            createdHash = created.hashCode();
        } else {
            createdHash = 0;
        }
        Long lastTs = this.lastTxnTs;
        int result4 = (((result3 + createdHash) * 31) + (lastTs != null ? lastTs.hashCode() : 0)) * 31;
        // Hashes a double by XORing the high and low halves of its bit pattern: 1.0 has bits
        // 0x3FF0000000000000, and the fold gives 0x3FF00000, which is 1072693248.
        long temp = Double.doubleToLongBits(this.lastTxnAmount);
        int result5 = ((result4 + ((int) (temp ^ (temp >>> 32)))) * 31) + this.state;
        Long limit = this.transactionLimit;
        int result6 = ((((result5 * 31) + (this.blocked ? 1 : 0)) * 31) + (limit != null ? limit.hashCode() : 0)) * 31;
        long temp2 = Double.doubleToLongBits(this.balance);
        Long vehicleId = this.assignedVehicleId;
        String notifying = this.notifyingNumber;
        int result7 = ((((result6 + ((int) (temp2 ^ (temp2 >>> 32)))) * 31) + (vehicleId != null ? vehicleId.hashCode() : 0)) * 31) + (notifying != null ? notifying.hashCode() : 0);
        CardPassbook passbook = this.cardPassbook;
        int result8 = ((result7 * 31) + (passbook != null ? passbook.hashCode() : 0)) * 31;
        ActionInProgress progress = this.actionInProgress;
        if (progress != null) {
            progressHash = progress.hashCode();
        }
        return result8 + progressHash;
    }

    public boolean isBlocked() {
        return this.blocked;
    }

    public boolean isPrepaidCard() {
        // Only cardType values 1 and 3 count as prepaid; every other value returns false.
        return getCardType() == 1 || getCardType() == 3;
    }

    public void setActionInProgress(ActionInProgress actionInProgress) {
        this.actionInProgress = actionInProgress;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardPassbook(CardPassbook passbook) {
        this.cardPassbook = passbook;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCreatedTs(Long createdTs) {
        this.createdTs = createdTs;
    }

    public void setLastTxnAmount(double lastTxnAmount) {
        this.lastTxnAmount = lastTxnAmount;
    }

    public void setLastTxnTs(Long lastTxnTs) {
        this.lastTxnTs = lastTxnTs;
    }

    public void setNotifyingNumber(String notifyingNumber) {
        this.notifyingNumber = notifyingNumber;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTransactionLimit(Long transactionLimit) {
        this.transactionLimit = transactionLimit;
    }

    public void setAssignedVehicleId(Long assignedVehicleId) {
        this.assignedVehicleId = assignedVehicleId;
    }
}
