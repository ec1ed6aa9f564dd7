/*
 * Holds one service problem between a buyer and a seller: the reasons each side gave, up to three
 * attached files, and the result entries along with voting flags. Gson fills it from JSON, and the
 * full set of setters also lets a caller build or adjust one by hand. The result entries are
 * ResultModel objects from the "result" key.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceProblemModel implements Serializable {
    /**
     * An int, unlike the string ids elsewhere. Gson accepts a JSON number or numeric string here,
     * and the value stays 0 when the key is absent.
     */
    @SerializedName("service_id")
    int serviceID;
    @SerializedName("buyer_reason")
    String buyerReason;
    /**
     * The JSON keys are files1 to files3, while the fields and accessors use the images names.
     */
    @SerializedName("files1")
    String images1;
    @SerializedName("files2")
    String images2;
    @SerializedName("files3")
    String images3;
    /**
     * Unannotated, so matched by field name. buyerDesc has no key of its own elsewhere and may
     * only come from setBuyerDesc.
     */
    String buyer_id, seller_id,
            buyerDesc,
            winner, id;
    @SerializedName("buyer_name")
    String buyerName;
    @SerializedName("seller_name")
    String sellerName;
    @SerializedName("date_time")
    String date;
    @SerializedName("service_description")
    String serviceDescription;
    /**
     * The problem title is taken from the service's name, not from a separate title key.
     */
    @SerializedName("service_name")
    String problemTitle;
    @SerializedName("job_description")
    String jobDescription;
    @SerializedName("service_taken_id")
    String serviceTakenID;
    /**
     * The problem status comes from the generic "status" key.
     */
    @SerializedName("status")
    String problemStatus;
    /**
     * No annotation, and no JSON key is mapped to it by name that differs from problemIcon. It is
     * normally filled through setProblemIcon.
     */
    String problemIcon;
    @SerializedName("seller_reason")
    String sellerReason;
    /**
     * Gson builds this as a list of ResultModel. It stays null, not empty, when "result" is
     * missing.
     */
    @SerializedName("result")
    List<ResultModel> resultModels;
    /**
     * Both vote flags default to false when their keys are absent. Callers cannot tell a missing
     * key from an explicit false.
     */
    @SerializedName("is_member_voted")
    boolean memberVoted;
    @SerializedName("is_done_voted")
    boolean doneVoted;

    public void setServiceID(int serviceID) {
        this.serviceID = serviceID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setServiceTakenID(String serviceTakenID) {
        this.serviceTakenID = serviceTakenID;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerDesc(String buyerDesc) {
        this.buyerDesc = buyerDesc;
    }

    public void setBuyerReason(String buyerReason) {
        this.buyerReason = buyerReason;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setSellerReason(String sellerReason) {
        this.sellerReason = sellerReason;
    }

    public void setImages1(String images1) {
        this.images1 = images1;
    }

    public void setImages2(String images2) {
        this.images2 = images2;
    }

    public void setImages3(String images3) {
        this.images3 = images3;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public void setProblemStatus(String problemStatus) {
        this.problemStatus = problemStatus;
    }

    public void setProblemIcon(String problemIcon) {
        this.problemIcon = problemIcon;
    }

    public void setResultModels(List<ResultModel> resultModels) {
        this.resultModels = resultModels;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public void setMemberVoted(boolean memberVoted) {
        this.memberVoted = memberVoted;
    }

    public void setDoneVoted(boolean doneVoted) {
        this.doneVoted = doneVoted;
    }

    public boolean isMemberVoted() {
        return memberVoted;
    }

    public boolean isDoneVoted() {
        return doneVoted;
    }

    public String getWinner() {
        return winner;
    }

    public String getServiceTakenID() {
        return serviceTakenID;
    }

    public List<ResultModel> getResultModels() {
        return resultModels;
    }

    public int getServiceID() {
        return serviceID;
    }

    public String getProblemIcon() {
        return problemIcon;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public String getProblemStatus() {
        return problemStatus;
    }

    public String getId() {
        return id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerDesc() {
        return buyerDesc;
    }

    public String getBuyerReason() {
        return buyerReason;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public String getSellerReason() {
        return sellerReason;
    }

    public String getImages1() {
        return images1;
    }

    public String getImages2() {
        return images2;
    }

    public String getImages3() {
        return images3;
    }

    public String getDate() {
        return date;
    }
}
