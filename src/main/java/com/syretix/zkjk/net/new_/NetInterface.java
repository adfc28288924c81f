package com.syretix.zkjk.net.new_;

import com.syretix.zkjk.business.healthManage.DepartmentListBean;
import com.syretix.zkjk.business.healthManage.HospitalListBean;
import com.syretix.zkjk.net.respance.FoodClassListBean;
import com.syretix.zkjk.net.respance.FoodNutrientsBean;
import com.syretix.zkjk.ui.healthtool.bean.DrugClassListBean;
import com.syretix.zkjk.ui.healthtool.bean.DrugDetailBean;
import com.syretix.zkjk.ui.healthtool.bean.DrugListBean;
import com.syretix.zkjk.ui.healthtool.bean.FoodMoreNutrientsBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Endpoints of the health tools. The callers build the whole parameter map themselves (token plus
 * the tool's own keys), so each call takes it as a query map.
 */
public interface NetInterface {

    /**
     * Foods of one class: params token, type (food class), start and length (paging).
     */
    @GET("health-tool/food/list")
    Observable<FoodClassListBean> getFoodClassList(@QueryMap Map<String, String> params);

    /**
     * Nutrients of one food for a given weight: params token, food_id and weight (grams).
     */
    @GET("health-tool/food/calculation")
    Observable<FoodNutrientsBean> getFoodCalculation(@QueryMap Map<String, String> params);

    /**
     * The same calculation read for the nutrients beyond the main five (other_components): params
     * token, food_id and weight (grams).
     */
    @GET("health-tool/food/calculation")
    Observable<FoodMoreNutrientsBean> getFoodOtherNutrients(@QueryMap Map<String, String> params);

    /**
     * Drug classes of one kind: params token, type ("1" western drugs, "2" Chinese patent drugs).
     */
    @GET("health-tool/drug/class")
    Observable<DrugClassListBean> getDrugClassList(@QueryMap Map<String, String> params);

    /**
     * Drugs of one class: params token, class_id, start and length (paging).
     */
    @GET("health-tool/drug/list")
    Observable<DrugListBean> getDrugList(@QueryMap Map<String, String> params);

    /**
     * Drugs whose name contains the keywords: params token, keywords, start and length (paging).
     */
    @GET("health-tool/drug/search")
    Observable<DrugListBean> searchDrugs(@QueryMap Map<String, String> params);

    /**
     * The leaflet of one drug: params token, id.
     */
    @GET("health-tool/drug/detail")
    Observable<DrugDetailBean> getDrugDetail(@QueryMap Map<String, String> params);

    /**
     * Hospitals a medical record or report can name: param token.
     */
    @GET("health-care/hospital/list")
    Observable<HospitalListBean> getHospitalList(@QueryMap Map<String, String> params);

    /**
     * The department tree (three levels) a medical record can name: param token.
     */
    @GET("health-care/department/list")
    Observable<DepartmentListBean> getDepartmentList(@QueryMap Map<String, String> params);
}
