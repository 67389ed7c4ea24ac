/*
 * Exposes three credit-control POST endpoints that each turn their validated request DTOs into
 * plain maps, hand them to the named method of the CustomerCreditService business service through
 * DispatchServiceHelper, and fold the returned map into a CustomApiResult. Every endpoint ends in
 * addReturnData, which makes the service's errormsg the API message, keeps only faileddata and
 * successdata as the payload, and marks the call failed whenever that message is not blank.
 * increaseByCustomer also screens its input first and rejects the whole request before any service
 * call when it finds problems.
 */
package kd.scmc.ccm.webapi.controller;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import kd.scmc.ccm.webapi.dto.CheckConfigByCustomerParam;
import kd.scmc.ccm.webapi.dto.DeleteJournalParam;
import kd.scmc.ccm.webapi.dto.IncreaseByCustomerParam;

/**
 * 信用控制API
 */
@ApiController(value = "ccm", desc = "信用控制API")
public class CreditController implements Serializable {

    /**
     * Sample body shown in the API docs for checkConfigByCustomer, shaped like the faileddata
     * entry that addReturnData passes through.
     */
    private static final String CHECK_DATA_EXAMPLE = "{\"faileddata\":[{ \"customerid\":\"1715848412367\",\"settleorgid\":\"1715848412362\"}]}";
    /**
     * Sample body reused by both increaseByCustomer and deleteJournals, shaped like the
     * successdata entry.
     */
    private static final String SUCCESS_DATA_EXAMPLE = "{\"successdata\":[{\"entity\":\"sm_salorder\",\"billid\":\"1951389892068039680\"}]}";

    @ApiPostMapping(value = "checkConfigByCustomer", desc = "客户信用配置检查")
    public CustomApiResult<@ApiResponseBody(value = "检查不通过的数据", example = CHECK_DATA_EXAMPLE) Map> checkConfigByCustomer(@ApiParam(value = "入参", required = true) @NotNull @Valid List<CheckConfigByCustomerParam> params) {
        CustomApiResult<Map> result = new CustomApiResult();
        // On a null list the result is returned as constructed, with no message or data and no
        // service call.
        if (params == null) {
            return result;
        }
        // fastjson converts each DTO into a map keyed by its properties, so the service receives
        // plain maps and does not depend on the DTO classes.
        List<Map<String, Long>> paramList = (List<Map<String, Long>>) JSON.toJSON(params);
        // The service is looked up by app, module, service and method names, and the map it
        // returns is read only by addReturnData.
        Map<String, Object> retInfo = (Map) DispatchServiceHelper
                .invokeBizService("scmc", "ccm", "CustomerCreditService", "checkConfigByCustomer", new Object[]{paramList});
        addReturnData(result, retInfo);
        return result;
    }


    @ApiPostMapping(value = "increaseByCustomer", desc = "客户信用返还流水更新")
    public CustomApiResult<@ApiResponseBody(value = "更新成功的数据", example = SUCCESS_DATA_EXAMPLE) Map> increaseByCustomer(@ApiParam(value = "入参", required = true) @NotNull @Valid List<IncreaseByCustomerParam> params) {
        CustomApiResult<Map> result = new CustomApiResult();
        if (params == null) {
            return result;
        }
        // The same converted maps are both checked below and sent to the service.
        List<Map<String, Object>> paramList = (List<Map<String, Object>>) JSON.toJSON(params);
        // 检查billid和billno是否重复，金额是否为0
        Set<Long> billIds = new HashSet<>(8);
        Set<String> billNos = new HashSet<>(8);
        Set<String> errMsg = new HashSet<>(8);
        // A value seen before is reported; for billids 5, 7, 5 only the second 5 triggers a
        // message, and a third 5 adds no new one because errMsg is a set.
        for (Map<String, Object> param : paramList) {
            Long billId = (Long) param.get("billid");
            if (billIds.contains(billId)) {
                errMsg.add(ResManager.loadKDString("入参中的单据ID“%1$s”存在重复，请检查。",
                        "CreditController_0", "scmc-ccm-webapi", param.get("billid")));
            } else {
                billIds.add(billId);
            }
            String billNo = (String) param.get("billno");
            if (billNos.contains(billNo)) {
                errMsg.add(ResManager.loadKDString("入参中的单据编号“%1$s”存在重复，请检查。",
                        "CreditController_1", "scmc-ccm-webapi", param.get("billno")));
            } else {
                billNos.add(billNo);
            }

            BigDecimal amount = (BigDecimal) param.get("amount");
            // A missing amount is not checked, and compareTo treats 0.00 as zero just like 0,
            // which equals would not.
            if (amount != null && amount.compareTo(BigDecimal.ZERO) == 0) {
                errMsg.add(ResManager.loadKDString("入参中的“本次更新金额”不能为0，请检查。",
                        "CreditController_2", "scmc-ccm-webapi"));
            }
        }
        // Any error stops the request here, so the service is not called for any of the entries.
        if (errMsg.size() > 0) {
            result.setStatus(false);
            // Messages are joined in HashSet iteration order, not in input order.
            result.setMessage(String.join(";", errMsg));
            return result;
        }
        Map<String, Object> retInfo = (Map)DispatchServiceHelper
                .invokeBizService("scmc", "ccm", "CustomerCreditService", "increaseByCustomer", new Object[]{paramList});
        addReturnData(result, retInfo);
        return result;
    }

    @ApiPostMapping(value = "deleteJournals", desc = "信用流水删除")
    public CustomApiResult<@ApiResponseBody(value = "删除成功的数据", example = SUCCESS_DATA_EXAMPLE) Map> deleteJournals(@ApiParam(value = "入参", required = true) @NotNull @Valid List<DeleteJournalParam> params) {
        CustomApiResult<Map> result = new CustomApiResult();
        if (params == null) {
            return result;
        }
        List<Map<String, Object>> paramList = (List<Map<String, Object>>) JSON.toJSON(params);
        Map<String, Object> retInfo = (Map) DispatchServiceHelper
                .invokeBizService("scmc", "ccm", "CustomerCreditService", "deleteJournals", new Object[]{paramList});
        addReturnData(result, retInfo);
        return result;
    }

    /**
     * Copies only the two known payload keys so other service fields stay internal; a null ret
     * leaves the result untouched.
     */
    private void addReturnData(CustomApiResult<Map> result, Map<String, Object> ret) {
        if (result == null || ret == null) {
            return;
        }
        result.setMessage((String) ret.get("errormsg"));
        // 需要返回供Api使用的数据
        Map<String, Object> data = new HashMap<>(8);
        if (ret.get("faileddata") != null) {
            data.put("faileddata", ret.get("faileddata"));
        }
        if (ret.get("successdata") != null) {
            data.put("successdata", ret.get("successdata"));
        }
        result.setData(data);

        // Status is only ever set to false here; on a blank message it keeps whatever value the
        // result was constructed with.
        if (StringUtils.isNotBlank(result.getMessage()))
            result.setStatus(false);
    }
}
