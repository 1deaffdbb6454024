/*
 * Holds a training's id, name and url behind accessors. r_id is a public int with no accessor,
 * read and written directly.
 */
package com.nortavex;

public class TrainingMaster {
    String id;
    String name;
    String url;
    public int r_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
