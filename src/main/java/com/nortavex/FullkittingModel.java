/*
 * Holds one tower record as five strings: project id, tower id, program name, tower code and tower
 * name. It is Serializable, so it can travel in a Bundle. toString returns only the tower name, so
 * widgets that render items through toString show that name, or null when it is unset.
 */
package com.nortavex;

import java.io.Serializable;

public class FullkittingModel implements Serializable {

    String fld_project_id,fld_tower_id,fld_program_name,fld_tower_code,fld_tower_name;

    public String getFld_tower_code()
    {
        return fld_tower_code;
    }
    public String getFld_tower_name()
    {
        return fld_tower_name;
    }
    public void setFld_tower_name(String fld_tower_name)
    {
        this.fld_tower_name = fld_tower_name;
    }
    public void setFld_tower_code(String fld_tower_code)
    {
        this.fld_tower_code = fld_tower_code;
    }

    public String getFld_program_name()
    {
        return fld_program_name;
    }
    public void setFld_program_name(String fld_program_name)
    {
        this.fld_program_name = fld_program_name;
    }



    public String getFld_tower_id()
    {
        return fld_tower_id;
    }
    public void setFld_tower_id(String fld_tower_id)
    {
        this.fld_tower_id = fld_tower_id;
    }

    public String getFld_project_id()
    {
        return fld_project_id	;
    }
    public void setFld_project_id(String fld_project_id)
    {
        this.fld_project_id = fld_project_id;
    }

    @Override
    public String toString()
    {
        return  fld_tower_name;
    }



}
