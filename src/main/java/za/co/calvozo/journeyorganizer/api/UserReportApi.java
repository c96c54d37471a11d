package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APISuccess;

import org.json.JSONObject;

public interface UserReportApi {


    /**
     * Posts a report request for the given user and report id.
     */
    @h.b.l("users/{id}/reports/{report_id}")
    h.b_2<APISuccess> submitUserReport(@h.b.p("id") String userId, @h.b.p("report_id") String reportId, @h.b.a_2 JSONObject jObj);

    /**
     * Reads from the same path that submitUserReport uses, with the same user and report ids.
     */
    @h.b.e_2("users/{id}/reports/{report_id}")
    h.b_2<e.V> getUserReportById(@h.b.p("id") String userId, @h.b.p("report_id") String reportId);
}
