package kd.scmc.ccm.webapi;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.openapi.host.ApiHost;
import kd.scmc.ccm.webapi.controller.CreditController;
import kd.scmc.ccm.webapi.controller.CreditQueryController;

/**
 * The six APIs as the host calls them: JSON body, bean validation, controller.
 */
class CreditApiTest {

    private static final ApiHost HOST = new ApiHost(new CreditController(), new CreditQueryController());

    private static String increase(long billId, String billNo, String amount) {
        return "{\"entity\":\"sm_salorder\",\"billid\":" + billId + ",\"billno\":\"" + billNo
                + "\",\"op\":\"audit\",\"customerid\":1715848412367,\"settleorgid\":1715848412362,"
                + "\"currencyid\":1,\"amount\":" + amount + "}";
    }

    @Test
    void increaseRejectsRepeatedBillAndZeroAmount() {
        CustomApiResult<?> result = HOST.call("/ccm/increaseByCustomer",
                "[" + increase(7, "XS-7", "5") + "," + increase(7, "XS-7", "0.00") + "]");
        assertFalse(result.isStatus());
        assertTrue(result.getMessage().contains("单据ID“7”存在重复"), result.getMessage());
        assertTrue(result.getMessage().contains("单据编号“XS-7”存在重复"), result.getMessage());
        assertTrue(result.getMessage().contains("不能为0"), result.getMessage());
    }

    @Test
    void validationRejectsMissingFieldsAndEmptyLists() {
        CustomApiResult<?> result = HOST.call("/ccm/increaseByCustomer",
                "[" + increase(8, "XS-8", "5").replace("\"billno\":\"XS-8\",", "") + "]");
        assertFalse(result.isStatus());
        assertTrue(result.getMessage().contains("params[0].billno"), result.getMessage());

        result = HOST.call("/ccm_query/queryCreditBalance", "{\"schemes\":[]}");
        assertFalse(result.isStatus());
        assertTrue(result.getMessage().contains("params.schemes"), result.getMessage());

        result = HOST.call("/ccm_query/queryCreditBalance", "{\"schemes\":[{\"schemeId\":1}]}");
        assertTrue(result.getMessage().contains("params.schemes[0].dimensionValues"), result.getMessage());

        result = HOST.call("/ccm/increaseByCustomer", "[" + increase(9, "XS-9", "5") + "]");
        assertTrue(result.getMessage().contains("Unknown service scmc/ccm/CustomerCreditService"), result.getMessage());
    }
}
