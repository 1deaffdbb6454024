/*
 * Holds one operator for the daily log lists: a row id, the operator id and the name. toString
 * returns the name, so an ArrayAdapter over these shows names.
 */
package com.nortavex.Models;

public class OperatorDailyLogModel {
    int row_id;
    String operator_id;
    String operator_name;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    @Override
    public String toString() {
        return operator_name;
    }
}
