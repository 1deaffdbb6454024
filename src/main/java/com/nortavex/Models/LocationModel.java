/*
 * An ElementModel under its own type; both constructors just pass their values through to
 * ElementModel.
 */
package com.nortavex.Models;

public class LocationModel extends ElementModel {
    public LocationModel() {
    }

    public LocationModel(String name, String id) {
        super(name, id);
    }
}
