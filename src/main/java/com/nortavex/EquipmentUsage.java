package com.nortavex;

/**
 * An equipment usage entry. The mobilisation screens declare a list of it (euList) and never
 * fill or read it, so it has no members.
 */
public class EquipmentUsage {
}
