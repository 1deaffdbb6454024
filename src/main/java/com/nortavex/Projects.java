/*
 * Serializable holder for one project record: id, name, code, status and business-unit id, plus a
 * row id, an employee id, a resource_wbsId and an optional nested list of Projects. Values are
 * only stored and returned, and toString gives the project name, so anything that renders an
 * instance through toString shows that name.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

public class Projects implements Serializable {
	/**
	 * buId starts at "-1" from this initializer, so the no-argument and four-argument constructors
	 * both leave it at "-1" unless setBuId is called.
	 */
	String projectId,projectname,projectcode,projectStatus,buId="-1";
	int row_id;
	/**
	 * Null until setProjectList is called; no constructor fills it.
	 */
	ArrayList<Projects> projectList;
	String empId,resource_wbsId;
	public Projects() {
		// projectId defaults to "0" here while name, code and status stay null, so toString
		// returns null for such an instance.
		this.projectId = "0";
	}

	public Projects(String projectId, String projectname, String projectcode,String projectStatus) {
		this.projectId = projectId;
		this.projectname = projectname;
		this.projectcode = projectcode;
		this.projectStatus=projectStatus;
		this.buId="-1";
	}
	public Projects(String projectId, String projectname, String projectcode,String projectStatus,String buId) {

		this.projectId = projectId;
		this.projectname = projectname;
		this.projectcode = projectcode;
		this.projectStatus=projectStatus;
		this.buId=buId;
	}

	public ArrayList<Projects> getProjectList() {
		return projectList;
	}

	public void setProjectList(ArrayList<Projects> projectList) {
		this.projectList = projectList;
	}


	public int getRow_id() {
		return row_id;
	}

	public void setRow_id(int row_id) {
		this.row_id = row_id;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}



	public String getBuId() {
		return buId;
	}

	public void setBuId(String buId) {
		this.buId = buId;
	}

	public String getResource_wbsId() {
		return resource_wbsId;
	}

	public void setResource_wbsId(String resource_wbsId) {
		this.resource_wbsId = resource_wbsId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public String getProjectcode() {
		return projectcode;
	}

	public void setProjectcode(String projectcode) {
		this.projectcode = projectcode;
	}

	public String getProjectStatus() {
		return projectStatus;
	}

	public void setProjectStatus(String projectStatus) {
		this.projectStatus = projectStatus;
	}

	@Override
	public String toString() {

		return this.projectname;

	}
}
