/*
 * Serializable pair of Base64 text and a file name. Both fields start as "", so getters return
 * null only after a setter is given null.
 */
package com.nortavex;

import java.io.Serializable;

public class Base64ImgModel implements Serializable {

    String base_64 = "" , file_name = "";

    public String getBase_64() {
        return base_64;
    }

    public void setBase_64(String base_64) {
        this.base_64 = base_64;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

}
