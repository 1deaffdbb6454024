/*
 * Holds a department id and name as strings, filled either by the two-argument constructor or by
 * the setters on an empty instance. toString returns the name, so widgets that render items
 * through toString show the department name.
 */
package com.nortavex;

import java.io.Serializable;

public class FunctionModel implements Serializable
{
    String fld_department_name,fld_department_id;

    public String getFld_department_name()
    {
        return fld_department_name;
    }
    public void setFld_department_name(String fld_department_name)
    {
        this.fld_department_name = fld_department_name;
    }
    public String getFld_department_id()
    {
        return fld_department_id;
    }
    public void setFld_department_id(String fld_department_id)
    {
        this.fld_department_id = fld_department_id;
    }
    /**
     * Takes the id first and the name second, the reverse of the field declaration order.
     */
    public FunctionModel(String fld_department_id, String fld_department_name)
    {
        this.fld_department_name = fld_department_name;
        this.fld_department_id = fld_department_id;
    }
    public FunctionModel()
    {}
    @Override
    public String toString()
    {
        return fld_department_name;
    }

}
