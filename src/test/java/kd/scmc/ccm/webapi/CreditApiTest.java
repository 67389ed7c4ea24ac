/*
 * Drives the credit APIs through one shared host with raw JSON text and reads each result back as
 * a caller would. The helpers build audited sales-order entries and read the available quota of
 * one row of the balance query for scheme 123. What a call stores outlives that call. The journal
 * test therefore reads its baseline first, posts, checks the change and deletes what it posted.
 */
package kd.scmc.ccm.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.bos.openapi.host.ApiHost;
import kd.scmc.ccm.webapi.controller.CreditController;
import kd.scmc.ccm.webapi.controller.CreditQueryController;

/**
 * The six APIs as the host calls them (JSON body, bean validation, controller), on the credit services'
 * stand-ins and their shipped data.
 */
class CreditApiTest {

    /**
     * One host serves every test, so journals stored through it stay visible to later calls.
     */
    private static final ApiHost HOST = new ApiHost(new CreditController(), new CreditQueryController());

    /**
     * Asks for the amount rows of one scheme on two dimension values; available reads rows 0 and
     * 1, so the data must give at least two rows.
     */
    private static final String BALANCE = "{\"schemes\":[{\"schemeId\":123,\"quotaType\":\"amount\","
            + "\"dimensionNumber\":\"DIM001\",\"dimensionValues\":[\"100001\",\"100002\"]}]}";

    /**
     * The result as the caller reads it.
     */
    private static JSONObject post(String path, String body) {
        // The round trip through JSON text turns the result's maps and lists into JSONObject and
        // JSONArray, which the tests then navigate.
        return JSON.parseObject(JSON.toJSONString(HOST.call(path, body)));
    }

    private static void assertData(String expected, JSONObject result, String key) {
        // Both sides come from fastjson's parser, so numbers get matching types; object key order
        // is ignored, but list order and length still count.
        assertEquals(JSON.parse(expected), result.getJSONObject("data").get(key));
    }

    private static String increase(long billId, String billNo, long customerId, String amount) {
        // The amount is pasted in unquoted, so it must be a JSON number such as -1500.50 or 0.00.
        return "{\"entity\":\"sm_salorder\",\"billid\":" + billId + ",\"billno\":\"" + billNo
                + "\",\"op\":\"audit\",\"customerid\":" + customerId + ",\"settleorgid\":1715848412362,"
                + "\"currencyid\":1,\"amount\":" + amount + "}";
    }

    private static BigDecimal available(int row) {
        // Queries afresh on each call, so the value includes every journal stored so far.
        return post("/ccm_query/queryCreditBalance", BALANCE).getJSONObject("data").getJSONArray("data")
                .getJSONObject(row).getBigDecimal("availableQuotaAmt");
    }

    @Test
    void increaseRejectsRepeatedBillAndZeroAmount() {
        // Both entries repeat ID 7 and number XS-7, and the second amount 0.00 is zero though not
        // written 0; all three faults must appear in one message.
        JSONObject result = post("/ccm/increaseByCustomer", "[" + increase(7, "XS-7", 1715848412367L, "5") + ","
                + increase(7, "XS-7", 1715848412367L, "0.00") + "]");
        assertFalse(result.getBoolean("status"));
        assertTrue(result.getString("message").contains("单据ID“7”存在重复"), result.getString("message"));
        assertTrue(result.getString("message").contains("单据编号“XS-7”存在重复"), result.getString("message"));
        assertTrue(result.getString("message").contains("不能为0"), result.getString("message"));
    }

    @Test
    void validationRejectsMissingFieldsAndEmptyLists() {
        // Removing the billno pair leaves entry 0 without a bill number; the violation path names
        // it by list index.
        JSONObject result = post("/ccm/increaseByCustomer",
                "[" + increase(8, "XS-8", 1715848412367L, "5").replace("\"billno\":\"XS-8\",", "") + "]");
        assertFalse(result.getBoolean("status"));
        assertTrue(result.getString("message").contains("params[0].billno"), result.getString("message"));

        result = post("/ccm_query/queryCreditBalance", "{\"schemes\":[]}");
        assertFalse(result.getBoolean("status"));
        assertTrue(result.getString("message").contains("params.schemes"), result.getString("message"));

        result = post("/ccm_query/queryCreditBalance", "{\"schemes\":[{\"schemeId\":123}]}");
        // Only the message is checked here: the missing dimension values are reported with the
        // scheme's index.
        assertTrue(result.getString("message").contains("params.schemes[0].dimensionValues"), result.getString("message"));
    }

    @Test
    void checkConfigListsUnconfiguredCustomers() {
        // The entries differ only in currency; faileddata carries no currency, so one expected row
        // means exactly one of the two lacks an archive.
        JSONObject result = post("/ccm/checkConfigByCustomer",
                "[{\"customerid\":1715848412367,\"settleorgid\":1715848412362,\"currencyid\":1},"
                        + "{\"customerid\":1715848412367,\"settleorgid\":1715848412362,\"currencyid\":2}]");
        assertTrue(result.getBoolean("status"));
        assertData("[{\"customerid\":1715848412367,\"settleorgid\":1715848412362}]", result, "faileddata");
    }

    @Test
    void increaseMovesBalanceAndDeleteTakesItBack() {
        // Read before posting, so the checks below are relative to whatever journals earlier calls
        // left for row 0's party.
        BigDecimal before = available(0);
        // Customer 99 is expected to have no archive, so the call fails as a whole yet still
        // stores bill 21.
        JSONObject result = post("/ccm/increaseByCustomer", "[" + increase(21, "XS-21", 1715848412367L, "-1500.50")
                + "," + increase(22, "XS-22", 99L, "10") + "]");
        assertFalse(result.getBoolean("status"));
        assertTrue(result.getString("message").contains("XS-22"), result.getString("message"));
        assertData("[{\"entity\":\"sm_salorder\",\"billid\":21}]", result, "successdata");
        assertData("[{\"entity\":\"sm_salorder\",\"billid\":22}]", result, "faileddata");
        // Bill 21's negative amount lowers row 0 by exactly 1500.50, while row 1 keeps its full
        // 50000.00.
        assertEquals(before.subtract(new BigDecimal("1500.50")), available(0));
        assertEquals(new BigDecimal("50000.00"), available(1));

        String journals = "[{\"entity\":\"sm_salorder\",\"billid\":21},{\"entity\":\"sm_salorder\",\"billid\":22}]";
        result = post("/ccm/deleteJournals", journals);
        assertData("[{\"entity\":\"sm_salorder\",\"billid\":21}]", result, "successdata");
        assertEquals(before, available(0));

        // Nothing is left to delete, so both entries fail this time.
        result = post("/ccm/deleteJournals", journals);
        assertFalse(result.getBoolean("status"));
        assertEquals(2, result.getJSONObject("data").getJSONArray("faileddata").size());
    }

    @Test
    void queriesAnswerFromTheData() {
        JSONObject result = post("/ccm_query/queryEntityConfig", "{\"entityKey\":\"ar_finarbill\"}");
        assertEquals("settleorg", result.getJSONObject("data").getString("orgFieldKey"));

        result = post("/ccm_query/queryEntityConfig", "{\"entityKey\":\"bd_unknown\"}");
        assertFalse(result.getBoolean("status"));
        assertTrue(result.getString("message").contains("bd_unknown"), result.getString("message"));

        result = post("/ccm_query/queryCreditScheme", "{\"entityKey\":\"sm_salorder\",\"orgId\":1715848412363}");
        // Comparing the IDs as JSON text checks that exactly one scheme, 124, applies to this
        // entity and org.
        assertEquals("[124]", JSON.toJSONString(result.getJSONObject("data").getJSONArray("schemes")
                .stream().map(s -> ((JSONObject) s).getLong("id")).toArray()));
    }
}
