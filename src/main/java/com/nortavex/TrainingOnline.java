/*
 * Reuses RecordTrainingActivity with mode set to "online".
 */
package com.nortavex;

/**
 * Records an e-learning (online) training: the same form as RecordTrainingActivity without the
 * classroom-only workers, photographs and signature. It is posted to CreateTrainingOnline, or kept in
 * Room with the flag "online" until "Send offline" posts it. The participants then take its quiz in
 * ConductedOnlineTraningActivity.
 */
public class TrainingOnline extends RecordTrainingActivity {

    public TrainingOnline() {
        // The constructor runs after the superclass field initializers and before any lifecycle
        // callback, so onCreate already sees this value.
        mode = "online";
    }
}
