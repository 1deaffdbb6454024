/*
 * Holds one notification's fields as strings, with plain getters and setters and no other logic.
 * It implements Serializable, so instances can be written with Java serialization. The
 * six-argument constructor fills six fields; is_viewed and ssno stay null, while curr_status,
 * work_permit_level and ssnoTwo start as empty strings.
 */
package com.nortavex;

import java.io.Serializable;

public class Notification implements Serializable {
    /**
     * Package-private, so other classes in com.nortavex can read and set these fields directly,
     * bypassing the setters.
     */
    String id;
    String body;
    String title;
    String creationTime;
    String androidUrl;
    String projectId;
    String is_viewed;
    String ssno;
    /**
     * These three start as "" rather than null, so their getters return non-null until a setter
     * passes null.
     */
    String curr_status = "";
    String work_permit_level = "";
    String ssnoTwo = "";


    /**
     * Leaves every field null except the three that start as "".
     */
    public Notification(){}

    public Notification(String id, String body, String title, String creationTime, String androidUrl, String projectId) {
        this.id = id;
        this.body = body;
        this.title = title;
        this.creationTime = creationTime;
        this.androidUrl = androidUrl;
        this.projectId = projectId;

    }

    public String getSsnoTwo(){
        return ssnoTwo;
    }

    public void setSsnoTwo(String ssnoTwo){
        this.ssnoTwo=ssnoTwo;
    }

    public String getCurr_status(){
        return curr_status;
    }

    public void setCurr_status(String curr_status){
        this.curr_status=curr_status;
    }

    public String getWork_permit_level(){
        return work_permit_level;
    }

    public void setWork_permit_level(String work_permit_level){
        this.work_permit_level=work_permit_level;
    }

    public String getIs_viewed() {
        return is_viewed;
    }

    public void setIs_viewed(String is_viewed) {
        this.is_viewed = is_viewed;
    }

    public String getSsno() {
        return ssno;
    }

    public void setSsno(String ssno) {
        this.ssno = ssno;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }
}
