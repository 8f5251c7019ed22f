/*
 * Gson request body with the fourteen String fields of a PayTM transaction result. The constructor
 * sets them all once, and they are written under the upper-case keys. There are no getters, so the
 * object is only serialized.
 */
package com.th.briefcase.io.input;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * PayTM transaction result sent to payment/verifyPaytmTransaction. The JSON keys are the keys of
 * the PayTM result bundle that PayTmActivity reads.
 */
public class PayTmTransaction {
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("CHECKSUMHASH")
    @Expose
    private String checksumHash;
    @SerializedName("BANKNAME")
    @Expose
    private String bankName;
    @SerializedName("ORDERID")
    @Expose
    private String orderId;
    /**
     * The amount stays a String and is sent exactly as it was received, with no number parsing.
     */
    @SerializedName("TXNAMOUNT")
    @Expose
    private String txnAmount;
    @SerializedName("TXNDATE")
    @Expose
    private String txnDate;
    @SerializedName("MID")
    @Expose
    private String mid;
    @SerializedName("TXNID")
    @Expose
    private String txnId;
    @SerializedName("RESPCODE")
    @Expose
    private String respCode;
    @SerializedName("PAYMENTMODE")
    @Expose
    private String paymentMode;
    @SerializedName("BANKTXNID")
    @Expose
    private String bankTxnId;
    @SerializedName("CURRENCY")
    @Expose
    private String currency;
    @SerializedName("GATEWAYNAME")
    @Expose
    private String gatewayName;
    @SerializedName("RESPMSG")
    @Expose
    private String respMsg;

    /**
     * All fourteen parameters are Strings in field order. Swapping two of them still compiles but
     * sends the values under the wrong keys.
     */
    public PayTmTransaction(String status, String checksumHash, String bankName, String orderId, String txnAmount,
                            String txnDate, String mid, String txnId, String respCode, String paymentMode,
                            String bankTxnId, String currency, String gatewayName, String respMsg) {
        this.status = status;
        this.checksumHash = checksumHash;
        this.bankName = bankName;
        this.orderId = orderId;
        this.txnAmount = txnAmount;
        this.txnDate = txnDate;
        this.mid = mid;
        this.txnId = txnId;
        this.respCode = respCode;
        this.paymentMode = paymentMode;
        this.bankTxnId = bankTxnId;
        this.currency = currency;
        this.gatewayName = gatewayName;
        this.respMsg = respMsg;
    }
}
