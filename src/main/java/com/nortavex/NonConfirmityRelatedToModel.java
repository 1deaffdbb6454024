package com.nortavex;

/**
 * One entry of a master list (id and name) picked in an autocomplete field, which shows its name.
 */
public class NonConfirmityRelatedToModel extends NameAndIdModel {
}
