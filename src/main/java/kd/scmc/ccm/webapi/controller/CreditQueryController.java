/*
 * Provides read-only credit query endpoints for a document's registration settings, the credit
 * schemes and dimensions that apply to a document and organization, and credit-file balances by
 * scheme and dimension. Each endpoint rejects a null request with an explicit failure message,
 * copies the DTO's fields into maps under fixed key names, and calls the matching method of the
 * CreditQueryService business service. The shared addReturnData then passes every field the
 * service returns through as payload except errormsg, which becomes the API message and, when not
 * blank, flips the status to false.
 */
package kd.scmc.ccm.webapi.controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.login.utils.StringUtils;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiResponseBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.scmc.ccm.webapi.dto.QueryCreditBalanceParam;
import kd.scmc.ccm.webapi.dto.QueryCreditSchemeParam;
import kd.scmc.ccm.webapi.dto.QueryEntityConfigParam;

/**
 * 信用查询API控制器
 */
@ApiController(value = "ccm_query", desc = "信用查询API")
public class CreditQueryController implements Serializable {

    /**
     * Sample response bodies for the three endpoints' API docs; they show the payload keys the
     * service is expected to return.
     */
    private static final String ENTITY_CONFIG_EXAMPLE = "{\"entityKey\":\"sm_salorder\",\"orgFieldKey\":\"org\",\"roles\":[{\"roleType\":\"CUSUNICODE\",\"fieldKey\":\"createentry.customer\"}]}";
    private static final String CREDIT_SCHEME_EXAMPLE = "{\"schemes\":[{\"id\":123,\"number\":\"SQE001\",\"name\":\"客户额度方案\",\"quotaType\":\"amount\",\"dimension\":{\"id\":456,\"number\":\"DIM001\",\"roles\":[{\"roleType\":\"CUSUNICODE\",\"roleName\":\"客户\",\"basedataEntityKey\":\"bd_customer\",\"isControled\":true}]}}]}";
    private static final String CREDIT_BALANCE_EXAMPLE = "{\"data\":[{\"schemeId\":123,\"schemeName\":\"客户额度方案\",\"quotaType\":\"amount\",\"currencyId\":789,\"dimensionValue\":\"100001\",\"quotaAmt\":100000.00,\"availableQuotaAmt\":85000.00}]}";

    @ApiPostMapping(value = "queryEntityConfig", desc = "查询单据注册信息")
    public CustomApiResult<@ApiResponseBody(value = "单据注册信息", example = ENTITY_CONFIG_EXAMPLE) Map> queryEntityConfig(@ApiParam(value = "入参", required = true) @NotNull @Valid QueryEntityConfigParam params) {
        CustomApiResult<Map> result = new CustomApiResult();
        // Unlike the credit controller, a null request is reported as a failure with a localized
        // message.
        if (params == null) {
            result.setStatus(false);
            result.setMessage(ResManager.loadKDString("入参不能为空。", "CreditQueryController_0", "scmc-ccm-webapi"));
            return result;
        }
        // These key names are what the service reads, so renaming a DTO getter does not change the
        // call as long as the keys stay the same.
        Map<String, Object> paramMap = new HashMap<>(4);
        paramMap.put("entityKey", params.getEntityKey());
        Map<String, Object> retInfo = (Map) DispatchServiceHelper
                .invokeBizService("scmc", "ccm", "CreditQueryService", "queryEntityConfig", new Object[]{paramMap});
        addReturnData(result, retInfo);
        return result;
    }

    @ApiPostMapping(value = "queryCreditScheme", desc = "根据单据体标识和组织ID查询信控方案及维度")
    public CustomApiResult<@ApiResponseBody(value = "信控方案及维度信息", example = CREDIT_SCHEME_EXAMPLE) Map> queryCreditScheme(@ApiParam(value = "入参", required = true) @NotNull @Valid QueryCreditSchemeParam params) {
        CustomApiResult<Map> result = new CustomApiResult();
        if (params == null) {
            result.setStatus(false);
            result.setMessage(ResManager.loadKDString("入参不能为空。", "CreditQueryController_0", "scmc-ccm-webapi"));
            return result;
        }
        Map<String, Object> paramMap = new HashMap<>(8);
        paramMap.put("entityKey", params.getEntityKey());
        // The organization ID goes alongside the entity key so schemes can be filtered per
        // organization.
        paramMap.put("orgId", params.getOrgId());
        Map<String, Object> retInfo = (Map) DispatchServiceHelper
                .invokeBizService("scmc", "ccm", "CreditQueryService", "queryCreditScheme", new Object[]{paramMap});
        addReturnData(result, retInfo);
        return result;
    }

    @ApiPostMapping(value = "queryCreditBalance", desc = "根据方案及维度信息查询信用档案余额")
    public CustomApiResult<@ApiResponseBody(value = "根据方案及维度信息查询信用档案余额", example = CREDIT_BALANCE_EXAMPLE) Map> queryCreditBalance(@ApiParam(value = "入参", required = true) @NotNull @Valid QueryCreditBalanceParam params) {
        CustomApiResult<Map> result = new CustomApiResult();
        if (params == null) {
            result.setStatus(false);
            result.setMessage(ResManager.loadKDString("入参不能为空。", "CreditQueryController_0", "scmc-ccm-webapi"));
            return result;
        }
        // Each SchemeInfo becomes one map in input order; two schemes give a list of two maps
        // carrying schemeId, quotaType, dimensionNumber and dimensionValues.
        List<Map<String, Object>> schemeMapList = new ArrayList<>(params.getSchemes().size());
        for (QueryCreditBalanceParam.SchemeInfo schemeInfo : params.getSchemes()) {
            Map<String, Object> schemeMap = new HashMap<>(8);
            schemeMap.put("schemeId", schemeInfo.getSchemeId());
            schemeMap.put("quotaType", schemeInfo.getQuotaType());
            schemeMap.put("dimensionNumber", schemeInfo.getDimensionNumber());
            schemeMap.put("dimensionValues", schemeInfo.getDimensionValues());
            schemeMapList.add(schemeMap);
        }
        // 方案信息
        Map<String, Object> paramMap = new HashMap<>(4);
        // The list is wrapped under a single schemes key so the service gets one map argument like
        // the other two endpoints.
        paramMap.put("schemes", schemeMapList);

        Map<String, Object> retInfo = (Map) DispatchServiceHelper
                .invokeBizService("scmc", "ccm", "CreditQueryService", "queryCreditBalance", new Object[]{paramMap});
        addReturnData(result, retInfo);
        return result;
    }

    /**
     * Passes the whole service map through, so keys such as schemes or data reach the caller
     * unchanged.
     */
    private void addReturnData(CustomApiResult<Map> result, Map<String, Object> ret) {
        if (result == null || ret == null) {
            return;
        }
        String errMsg = (String) ret.get("errormsg");
        result.setMessage(errMsg);

        // Working on a copy keeps the service's map intact while errormsg is removed from the
        // payload.
        Map<String, Object> data = new HashMap<>(ret);
        data.remove("errormsg");
        result.setData(data);

        // An empty or whitespace-only message counts as success, leaving the status as
        // constructed.
        if (StringUtils.isNotBlank(errMsg)) {
            result.setStatus(false);
        }
    }
}
