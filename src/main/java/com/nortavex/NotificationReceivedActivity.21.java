package com.nortavex;

import android.app.Dialog;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.EHSAwarenessListAdapter;
import com.nortavex.Models.EHSAwarenessModel;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReceivedActivity extends BaseActivity {


	ArrayList<ObservationListModel> observationListModelArrayList;
	RecyclerView activityRecycler;
	ArrayList<String> arrImage, arrCreatorImage, arrApprovalImg, arrFollowupImg, arrImageForAssignedTo, arrImageForEHS;

	ObservationListAapter adapter;

	Dialog loadingDialog;
	Users users;
	DismissDialog dismissDialog;

	CoordinatorLayout baseLayout;
	private boolean loading = true;
	int limit = 20, offset = 0;
	String rowId = "0";

	EHSAwarenessListAdapter awarenessListAdapter;

	private String TAG = getClass().getSimpleName();
	String BASE_URL = "";

	ArrayList<EHSAwarenessModel> ehsAwarenessModels;
	ArrayList<EHSAwardeeModel> staffModelArrayList;
	ArrayList<EHSAwardeeModel> workerModelArrayList;

	/**
	 * Loads observations filtered by the user's EHS role and replaces the recycler's adapter with
	 * the result. The list is rebuilt from scratch on each call, so results never accumulate
	 * across calls.
	 */
	private void getObservationEscalationData() {

		final String role_id;
		// Role ids 10 and 11 send role=0 to the server; every other role, including any
		// unrecognised id, sends role=-1.
		if (users.getEhsRoleId().equalsIgnoreCase("10") || users.getEhsRoleId().equalsIgnoreCase("11")) {
			role_id = "0";
		} else {
			role_id = "-1";
		}
		final String type;
		// Roles 6, 7 and 13 also receive High risk observations; all others get only Medium and
		// Low.
		if (users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
			type = "High,Medium,Low";
		} else {
			type = "Medium,Low";
		}
		observationListModelArrayList = new ArrayList<>();
		// The comma-joined type list is placed in the query string as is, for example
		// "status=High,Medium,Low&role=0".
		String URL = BASE_URL + "getObservationListByStatus?status=" + type + "&role=" + role_id;
		Log.e(TAG, "observation_escalation_url=" + URL);
		StringRequest request = new StringRequest(URL,
				response -> {
					try {
						System.out.println(URL);
						JSONObject jsonObject = new JSONObject(response);
						if (jsonObject.getString("status").equalsIgnoreCase("success")) {
							JSONArray jsonArray = jsonObject.getJSONArray("list");
							for (int i = 0; i < jsonArray.length(); i++) {
								ObservationListModel observationListModel = new ObservationListModel();
								JSONObject jsobj = jsonArray.getJSONObject(i);
								// The per-item image lists are recreated for every observation so
								// each model keeps its own list; reusing one list would make every
								// row show the images of all rows.
								arrImageForAssignedTo = new ArrayList<>();
								arrImageForEHS = new ArrayList<>();

								observationListModel.setLocation(jsobj.optString("fld_location"));
								observationListModel.setRisk_level(jsobj.optString("fld_risk_level"));
								observationListModel.setProbability_type(jsobj.optString("fld_risk_probability_type"));
								observationListModel.setExposure_type(jsobj.optString("fld_risk_exposure_from"));
								observationListModel.setAction_taken(jsobj.optString("action_taken"));
								observationListModel.setVendorName(jsobj.optString("vendorName"));
								observationListModel.setFld_vendor_id(jsobj.optString("fld_vendor_id"));
								observationListModel.setFld_other_vendor_name(jsobj.optString("fld_other_vendor_name"));
								observationListModel.setFld_created_by_name(jsobj.optString("fld_created_by_name"));
								observationListModel.setFld_action_taken(jsobj.optString("fld_action_taken"));
								observationListModel.setHazard_type(jsobj.optString("fld_hazard_type"));
								observationListModel.setSite_engineer(jsobj.optString("fld_site_engg"));
								observationListModel.setProject_manager(jsobj.optString("fld_project_manager"));
								observationListModel.setObservation_date_time(jsobj.optString("fld_observation_date"));
								observationListModel.setObservation_type(jsobj.optString("fld_Observation_type"));
								observationListModel.setObservation_follow_up_id(jsobj.optString("fld_observation_followup_id"));
								observationListModel.setCreated_date(jsobj.optString("fld_creared_date"));
								observationListModel.setFld_sub_category_name(jsobj.optString("fld_sub_category_name"));
								observationListModel.setFld_category_name(jsobj.optString("fld_category_name"));
								observationListModel.setFld_sub_category_id(jsobj.optString("fld_sub_category_id"));
								observationListModel.setFld_category_id(jsobj.optString("fld_category_id"));
								observationListModel.setRisk_severity_type(jsobj.optString("fld_risk_severity_type"));
								observationListModel.setProcessed_action_to_be_taken(jsobj.optString("fld_processed_action_to_be_taken"));
								observationListModel.setExpected_resolution_date(jsobj.optString("fld_expected_resolution_date"));
								observationListModel.setFld_expected_resolution_time(jsobj.optString("fld_expected_resolution_time"));
								observationListModel.setCreated_by(jsobj.optString("fld_created_by"));
								observationListModel.setFld_floor_id(jsobj.optString("fld_floor_id"));
								observationListModel.setFld_floor_name(jsobj.optString("fld_floor_name"));
								String observation = jsobj.optString("fld_ehs_observation");
								observationListModel.setEhs_observation(observation);
								observationListModel.setRisk_rate(jsobj.optString("fld_risk_rate"));
								String message = jsobj.optString("fld_status");
								observationListModel.setStatus(message);
								arrImage = new ArrayList<>();
								JSONArray images = jsobj.optJSONArray("images");
								// optJSONArray gives null when the key is missing or not an array,
								// so an observation without images gets an empty list rather than
								// failing the whole parse.
								if (images != null) {
									for (int j = 0; j < images.length(); j++) {
										String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + images.get(j).toString();
										Log.e(TAG, image_path + " ");
										arrImage.add(image_path);
									}
								}
								observationListModel.setImages(arrImage);
								JSONArray imagesForAssignedTo = jsobj.optJSONArray("actionTakenImages");
								if (imagesForAssignedTo != null) {
									for (int j = 0; j < imagesForAssignedTo.length(); j++) {
										String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + imagesForAssignedTo.get(j).toString();
										Log.e(TAG, "image_path_for_assigned_to=" + image_path);
										arrImageForAssignedTo.add(image_path);
									}
								}
								observationListModel.setImagesForAssignedTo(arrImageForAssignedTo);
								JSONArray imagesForEHS = jsobj.optJSONArray("actionTakenEHSImages");
								if (imagesForEHS != null) {
									for (int j = 0; j < imagesForEHS.length(); j++) {
										String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + imagesForEHS.get(j).toString();
										Log.e(TAG, image_path + " ");
										arrImageForEHS.add(image_path);
									}
								}
								observationListModel.setImagesForEHS(arrImageForEHS);
								Log.e(TAG, "status=" + message + ",obser=" + observation);
								observationListModel.setModified_date(jsobj.optString("fld_modified_date"));
								observationListModel.setObservation_number(jsobj.optString("fld_observation_no"));
								observationListModel.setOther_location(jsobj.optString("fld_other_location"));
								observationListModelArrayList.add(observationListModel);
							}
							// The adapter is set even when the list is empty, which clears any
							// rows shown before.
							adapter = new ObservationListAapter(this, observationListModelArrayList, onClickListenerForObservation);
							activityRecycler.setAdapter(adapter);
							dismissDialog.dismissProgressDialog(loadingDialog);
						} else {
							dismissDialog.dismissProgressDialog(loadingDialog);
							Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
							snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
							// The RETRY action has an empty handler; tapping it only closes the
							// snackbar.
							snackbar.setAction("RETRY", v -> {
							});
							snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
							snackbar.show();

						}


					} catch (Exception e) {
						dismissDialog.dismissProgressDialog(loadingDialog);
						Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
						snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
						snackbar.setAction("RETRY", v -> {
						});
						snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
						snackbar.show();
						e.printStackTrace();
					}
				},
				error -> {
					dismissDialog.dismissProgressDialog(loadingDialog);
					Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
					snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
					snackbar.setAction("RETRY", v -> {
					});
					snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
					snackbar.show();
					Log.e("VolleyError", error.toString());
				});
		// 180000 ms initial timeout with one retry and backoff multiplier 1.0, so the retry waits
		// the same 180 s again; a slow server can keep the loading dialog up for about six minutes
		// before the error listener runs.
		request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
		// A new RequestQueue is built on every call, so each fetch starts its own Volley
		// dispatcher threads rather than sharing one queue across the activity.
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(request);
		// The cache is cleared right after queuing, so a previous response for the same URL is not
		// reused.
		requestQueue.getCache().clear();
	}

	/**
	 * Fetches one page of EHS programs and awareness entries for the current project and employee,
	 * using offset, limit and rowId as paging inputs. The status parameter is always sent empty.
	 */
	private void getEHSProgramsdata() {
		ehsAwarenessModels = new ArrayList<>();
		String URL = BASE_URL + "getEhsProgramAndAwaressList?projectId=" + projects.getProjectId() + "&empId=" + users.employee_id +
				"&offset=" + offset + "&limit=" + limit + "&ehsProgramPart1Id=" + rowId + "&status=";
		StringRequest request = new StringRequest(URL,
				response -> {
					try {
						System.out.println(URL);
						JSONObject jsonObject = new JSONObject(response);
						// totalRecords is read but its value is not kept, so it has no effect on
						// paging or display.
						if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
							jsonObject.optString("totalRecords");
						}
						if (jsonObject.getString("status").equalsIgnoreCase("success")) {
							JSONArray jsonArray1 = jsonObject.getJSONArray("list");
							// getJSONArray throws rather than returning null when "list" is
							// missing, so that case ends up in the catch block; only an empty
							// array clears the loading flag here.
							if (jsonArray1 != null) {
								if (jsonArray1.length() == 0) {
									// loading=false marks that the server has no more rows for
									// this offset.
									loading = false;
								}
							} else {
								loading = false;
							}
							for (int i = 0; i < jsonArray1.length(); i++) {
								arrCreatorImage = new ArrayList<>();
								arrApprovalImg = new ArrayList<>();
								arrFollowupImg = new ArrayList<>();
								staffModelArrayList = new ArrayList<>();
								workerModelArrayList = new ArrayList<>();
								EHSAwarenessModel ehsAwarenessModel = new EHSAwarenessModel();
								JSONObject jsobj = jsonArray1.getJSONObject(i);
								String partOneId = jsobj.optString("fld_ehs_program_part1_id");
								ehsAwarenessModel.setEhs_program_part1_id(partOneId);
								ehsAwarenessModel.setEmp_name(jsobj.optString("fld_emp_name"));
								ehsAwarenessModel.setRemarks(jsobj.optString("fld_remarks"));
								ehsAwarenessModel.setCreated_by(jsobj.optString("fld_created_by"));
								ehsAwarenessModel.setStatus(jsobj.optString("fld_status"));
								String partTwoId = jsobj.optString("fld_ehs_program_part2_id");
								ehsAwarenessModel.setEhs_program_part2_id(partTwoId);
								ehsAwarenessModel.setEhs_program_type_master_name(jsobj.optString("fld_ehs_program_type_master_name"));
								ehsAwarenessModel.setUser_name(jsobj.optString("fld_user_name"));
								ehsAwarenessModel.setCreated_date(jsobj.optString("fld_created_date"));
								// has() is checked first so a missing key becomes an empty string;
								// optString would otherwise give the same result, but this keeps
								// an explicit fallback for these two fields.
								ehsAwarenessModel.setCost_proposed_by_pm(jsobj.has("fld_cost_proposed_by_pm") ? jsobj.optString("fld_cost_proposed_by_pm") : "");
								ehsAwarenessModel.setPm_remarks(jsobj.has("fld_pm_remarks") ? jsobj.optString("fld_pm_remarks") : "");
								ehsAwarenessModel.setProgram_id(jsobj.optString("fld_program_id"));
								ehsAwarenessModel.setProgram_name(jsobj.optString("fld_program_name"));
								ehsAwarenessModel.setDesc(jsobj.optString("fld_desc"));
								ehsAwarenessModel.setPm_emp_id(jsobj.optString("fld_pm_emp_id"));
								ehsAwarenessModel.setEvent_desc(jsobj.optString("fld_event_desc"));
								ehsAwarenessModel.setAgenda(jsobj.optString("fld_agenda"));
								ehsAwarenessModel.setActual_exp(jsobj.optString("fld_actual_exp"));
								String typeMasterId = jsobj.optString("fld_ehs_program_type_master_id");
								ehsAwarenessModel.setEhs_program_type_master_id(typeMasterId);
								ehsAwarenessModel.setCost_proposed(jsobj.optString("fld_cost_proposed"));
								JSONArray creatorImageArr = jsobj.optJSONArray("multipleCreatorImgArr");
								if (creatorImageArr != null) {
									for (int j = 0; j < creatorImageArr.length(); j++) {
										JSONObject jsonObject1 = creatorImageArr.getJSONObject(j);
										// Creator and PM images are stored under the part 1 id,
										// while follow-up images use the part 2 id; mixing these
										// ids produces image URLs that point to the wrong folder.
										String image_path = Constants.IMG_BASE_URL + "ehs/program/" +
												partOneId + "/" + jsonObject1.optString("fld_attachment");
										Log.e(TAG, image_path + " ");
										arrCreatorImage.add(image_path);
									}
								}
								ehsAwarenessModel.setArrCreatorImg(arrCreatorImage);

								JSONArray staffNameArr = jsobj.optJSONArray("staffNameArr");
								if (staffNameArr != null) {
									for (int j = 0; j < staffNameArr.length(); j++) {
										EHSAwardeeModel ehsAwardeeModel = new EHSAwardeeModel();
										JSONObject jsonObject1 = staffNameArr.getJSONObject(j);
										// The award master id and the part2_b id are read but
										// discarded; each staff awardee gets the program's type
										// master id as its id.
										jsonObject1.optString("fld_ehs_program_reason_award_master_id");
										ehsAwardeeModel.setId(typeMasterId);
										ehsAwardeeModel.setRemarks(jsonObject1.optString("fld_remarks"));
										ehsAwardeeModel.setContractor_name(jsonObject1.optString("fld_vendor_name"));
										ehsAwardeeModel.setContractor_id(jsonObject1.optString("fld_vendor_id"));
										ehsAwardeeModel.setAwardee_reason_name(jsonObject1.optString("fld_desc"));
										ehsAwardeeModel.setName(jsonObject1.optString("fld_sub_con_name"));
										jsonObject1.optString("fld_ehs_program_part2_b_id");
										staffModelArrayList.add(ehsAwardeeModel);
									}
								}
								ehsAwarenessModel.setStaffEhsAwardeeList(staffModelArrayList);

								JSONArray employeeArr = jsobj.optJSONArray("awardeeEmpArr");
								if (employeeArr != null) {
									for (int j = 0; j < employeeArr.length(); j++) {
										EHSAwardeeModel ehsAwardeeModel = new EHSAwardeeModel();
										JSONObject jsonObject1 = employeeArr.getJSONObject(j);
										ehsAwardeeModel.setName(jsonObject1.optString("fld_emp_name"));
										ehsAwardeeModel.setAwardee_reason_id(jsonObject1.optString("fld_ehs_program_reason_award_master_id"));
										ehsAwardeeModel.setRemarks(jsonObject1.optString("fld_remarks"));
										// For employee awardees the contractor id field holds the
										// user name, not a vendor id.
										ehsAwardeeModel.setContractor_id(jsonObject1.optString("fld_user_name"));
										ehsAwardeeModel.setSel_emp_id(jsonObject1.optString("fld_awardee_emp_id"));
										ehsAwardeeModel.setAwardee_reason_name(jsonObject1.optString("fld_ehs_program_reason_award_master_name"));
										workerModelArrayList.add(ehsAwardeeModel);
									}
								}
								ehsAwarenessModel.setWorkerAwardeeList(workerModelArrayList);
								JSONArray multipleFollowUpImgArr = jsobj.optJSONArray("multipleFollowUpImgArr");
								if (multipleFollowUpImgArr != null) {
									for (int j = 0; j < multipleFollowUpImgArr.length(); j++) {
										JSONObject jsonObject1 = multipleFollowUpImgArr.getJSONObject(j);
										String image_path = Constants.IMG_BASE_URL + "ehs/program/" +
												partTwoId + "/" + jsonObject1.optString("fld_attachment");
										Log.e(TAG, image_path + " ");
										arrFollowupImg.add(image_path);
									}
								}
								ehsAwarenessModel.setArrFollowupImg(arrFollowupImg);
								JSONArray multiplePmImgArr = jsobj.optJSONArray("multiplePmImgArr");
								if (multiplePmImgArr != null) {
									for (int j = 0; j < multiplePmImgArr.length(); j++) {
										JSONObject jsonObject1 = multiplePmImgArr.getJSONObject(j);
										String image_path = Constants.IMG_BASE_URL + "ehs/program/" +
												partOneId + "/" + jsonObject1.optString("fld_attachment");
										Log.e(TAG, image_path + " ");
										arrApprovalImg.add(image_path);
									}
								}
								ehsAwarenessModel.setArrApprovalImg(arrApprovalImg);
								ehsAwarenessModels.add(ehsAwarenessModel);
							}
							// The adapter is only replaced when at least one row parsed, so an
							// empty page leaves the earlier list on screen.
							if (ehsAwarenessModels.size() > 0) {
								awarenessListAdapter = new EHSAwarenessListAdapter(this, ehsAwarenessModels, onClickListenerForEHSPrograms);
								activityRecycler.setAdapter(awarenessListAdapter);
							}
							dismissDialog.dismissProgressDialog(loadingDialog);
						} else {
							dismissDialog.dismissProgressDialog(loadingDialog);
							Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
							snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
							snackbar.setAction("RETRY", v -> {
							});
							snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
							snackbar.show();
						}
					} catch (Exception e) {
						dismissDialog.dismissProgressDialog(loadingDialog);
						Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
						snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
						snackbar.setAction("RETRY", v -> {
						});
						snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
						snackbar.show();
						e.printStackTrace();
					}
				},
				error -> {
					dismissDialog.dismissProgressDialog(loadingDialog);
					Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
					// Unlike the other snackbars, this one keeps its default background colour.
					snackbar.setAction("RETRY", v -> {
					});
					snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
					snackbar.show();
					Log.e("VolleyError", error.toString());
				});
		request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(request);
		requestQueue.getCache().clear();
	}
}
