/*
 * Holds one material line: its identity, its group, and quantity, price and purchase details, all
 * kept as strings with no parsing or checks. Maintenance carries a list of these, so the class is
 * Serializable and every field must stay serializable for a record to travel as an Intent extra.
 * toString returns materialName, which list widgets show. isChecked carries a row's selection
 * state.
 */
package com.nortavex;

import java.io.Serializable;

public class Materials implements Serializable {
    /**
     * A primitive, so it is 0 until setRow_id is called.
     */
    int row_id;
    String materialId;
    String materialCode;
    String materialName;
    String groupName;
    String partNo;
    String groupId;
    String unit;
    /**
     * The quantity fields are stored as strings; any arithmetic on them belongs to the caller,
     * which must handle empty or non-numeric text.
     */
    String quantity;
    String materialUsed;
    String deliveryDate;
    String make;
    String accountAssignment;
    String costCenter;
    String plant;
    String rate;
    String discount;
    String poQty;
    String gitQty;
    /**
     * Boxed and set to false, so getChecked returns false until it is set. setChecked(null) would
     * make it null, and unboxing that in a condition throws.
     */
    Boolean isChecked = false;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMaterialUsed() {
        return materialUsed;
    }

    public void setMaterialUsed(String materialUsed) {
        this.materialUsed = materialUsed;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getAccountAssignment() {
        return accountAssignment;
    }

    public void setAccountAssignment(String accountAssignment) {
        this.accountAssignment = accountAssignment;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPoQty() {
        return poQty;
    }

    public void setPoQty(String poQty) {
        this.poQty = poQty;
    }

    public String getGitQty() {
        return gitQty;
    }

    public void setGitQty(String gitQty) {
        this.gitQty = gitQty;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    /**
     * Null is accepted and stored as given, replacing the false default.
     */
    public void setChecked(Boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public String toString() {
        return materialName;
    }
}
