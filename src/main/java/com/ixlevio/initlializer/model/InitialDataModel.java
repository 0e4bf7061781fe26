/*
 * Gson maps the initial payload into this model: fastags, cards, vehicles and wallets under their
 * JSON keys. Prepaid cards are not read directly from the cards key. They are computed on first
 * request from the cards list and then cached.
 */
package com.ixlevio.initlializer.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.taltazo.model.TaltaZo;
import app.fuel2.CardDetails;
import app.fuel2.CardDetails;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;

import java.util.ArrayList;
import java.util.List;

public class InitialDataModel {

  @SerializedName("fastags")
  private List<TaltaZo> fasTags;

  @SerializedName("cards")
  private List<CardDetails> cardConfigList;
  /**
   * This field has no SerializedName, so Gson would fill it only from a key named after the field
   * itself.
   */
  private List<CardDetails> prepaidCards;


  @SerializedName("vehicles")
  private VehicleSuperModel vehicleSuperModel;
  /**
   * The annotation applies to the wallet field below, despite the blank line.
   */
  @SerializedName("wallets")

  private List<Wallet> wallet;

  public List<TaltaZo> getFasTags() {
    return fasTags;
  }

  /**
   * Filled on the first call by keeping cards whose type is 1. After that, the cached list is
   * returned even if cardConfigList changes. If cards is null, the result is an empty list.
   */
  public List<CardDetails> getPrepaidCards() {
    if( prepaidCards == null){
      prepaidCards = new ArrayList<>();
      for (CardDetails config : cardConfigList != null ? cardConfigList : new ArrayList<CardDetails>()){
        if (config.getCardType() == 1){
          prepaidCards.add(config);
        }
      }
    }
    return prepaidCards;
  }

  public VehicleSuperModel getVehicleSuperModel() {
    return vehicleSuperModel;
  }

  public List<Wallet> getWallet() {
    return wallet;
  }

  public void setFasTags(List<TaltaZo> fasTags) {
    this.fasTags = fasTags;
  }

  /**
   * Replaces the cache, so getPrepaidCards then returns this list without filtering again.
   */
  public void setPrepaidCards(List<CardDetails> prepaidCard) {
    this.prepaidCards = prepaidCard;
  }

  public void setVehicleSuperModel(VehicleSuperModel vehicleSuperModel) {
    this.vehicleSuperModel = vehicleSuperModel;
  }

  public void setWallet(List<Wallet> wallet) {
    this.wallet = wallet;
  }
}
