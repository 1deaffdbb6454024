/*
 * Serializable holder for one challenge record: nine String fields with plain getters and setters
 * and no validation or other logic. The no-argument constructor leaves every field null, while the
 * full constructor sets all nine in one call.
 */
package com.nortavex;

import java.io.Serializable;

public class Challenges  implements Serializable {

    /**
     * Priority and status are stored as text like the rest, not as numbers or enums.
     */
    String challengeId,activityid,challengeRemarks,previousChallenge,filename,fileUrl,notifiedTo,priority,status;

    public Challenges() {

    }

    /**
     * Arguments are assigned in declaration order: challengeId, activityid, challengeRemarks,
     * previousChallenge, filename, fileUrl, notifiedTo, priority, status. Swapping two of them
     * still compiles, because every parameter is a String.
     */
    public Challenges(String challengeId, String activityid, String challengeRemarks, String previousChallenge, String filename, String fileUrl, String notifiedTo, String priority, String status) {
        this.challengeId = challengeId;
        this.activityid = activityid;
        this.challengeRemarks = challengeRemarks;
        this.previousChallenge = previousChallenge;
        this.filename = filename;
        this.fileUrl = fileUrl;
        this.notifiedTo = notifiedTo;
        this.priority = priority;
        this.status = status;
    }

    public String getNotifiedTo() {
        return notifiedTo;
    }

    public void setNotifiedTo(String notifiedTo) {
        this.notifiedTo = notifiedTo;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getPreviousChallenge() {
        return previousChallenge;
    }

    public void setPreviousChallenge(String previousChallenge) {
        this.previousChallenge = previousChallenge;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getChallengeRemarks() {
        return challengeRemarks;
    }

    public void setChallengeRemarks(String challengeRemarks) {
        this.challengeRemarks = challengeRemarks;
    }

}
