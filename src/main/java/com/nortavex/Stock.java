/*
 * Holds one stock record for materials: codes, description, plant, inventory quantity, and
 * purchase order, GIT and GR numbers. Every value is a String, and the class has only plain
 * getters and setters. It implements Serializable, so whole instances can go through Java
 * serialization, for example when one is handed between components.
 */
package com.nortavex;

import java.io.Serializable;

public class Stock implements Serializable {

    /**
     * Every value is kept as text, including the quantity and document numbers. Callers must parse
     * them themselves.
     */
    String stockId, materialCode, materialDescription, accountAssignment, plant, inventoryQty, poNumber, gitNumber, grNumber;

    /**
     * Leaves every field null until its setter is called.
     */
    public Stock() {
    }

    /**
     * Arguments must follow the declared field order. All nine are Strings, so the compiler cannot
     * catch two swapped values.
     */
    public Stock(String stockId, String materialCode, String materialDescription, String accountAssignment, String plant, String inventoryQty, String poNumber, String gitNumber, String grNumber) {
        this.stockId = stockId;
        this.materialCode = materialCode;
        this.materialDescription = materialDescription;
        this.accountAssignment = accountAssignment;
        this.plant = plant;
        this.inventoryQty = inventoryQty;
        this.poNumber = poNumber;
        this.gitNumber = gitNumber;
        this.grNumber = grNumber;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getGitNumber() {
        return gitNumber;
    }

    public void setGitNumber(String gitNumber) {
        this.gitNumber = gitNumber;
    }

    public String getGrNumber() {
        return grNumber;
    }

    public void setGrNumber(String grNumber) {
        this.grNumber = grNumber;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getMaterialDescription() {
        return materialDescription;
    }

    public void setMaterialDescription(String materialDescription) {
        this.materialDescription = materialDescription;
    }

    public String getAccountAssignment() {
        return accountAssignment;
    }

    public void setAccountAssignment(String accountAssignment) {
        this.accountAssignment = accountAssignment;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    /**
     * Returns the quantity as text without parsing it. It is null when built with the no-arg
     * constructor and never set.
     */
    public String getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(String inventoryQty) {
        this.inventoryQty = inventoryQty;
    }
}
