package com.nortavex;

/**
 * The observation form of the client-one servers, which the dashboard opens for their BASE_URLs. It
 * creates an observation as ObservationFormActivity3 does, online or kept offline; nothing in the code
 * sets the two apart.
 */
public class ObservationFormActivity2 extends ObservationFormActivity3 {
}
