// Stand-in for the credit module's CustomerCreditService: checks customers against the credit archives
// and keeps the bills' credit journals in memory.
package kd.scmc.ccm.service;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerCreditService {

    /**
     * faileddata: {customerid, settleorgid} of each entry whose customer, org and currency have no archive.
     */
    public Map<String, Object> checkConfigByCustomer(List<Map<String, Object>> params) {
        List<Map<String, Object>> failed = new ArrayList<>();
        for (Map<String, Object> param : params) {
            if (!CreditData.hasArchive(new JSONObject(param))) {
                failed.add(CreditData.pick(param, "customerid", "settleorgid"));
            }
        }
        return CreditData.map("faileddata", failed);
    }

    /**
     * Stores each entry that has an archive as the journal of its bill, replacing an earlier one.
     */
    public Map<String, Object> increaseByCustomer(List<Map<String, Object>> params) {
        List<Map<String, Object>> success = new ArrayList<>();
        List<Map<String, Object>> failed = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (Map<String, Object> param : params) {
            JSONObject entry = new JSONObject(param);
            if (CreditData.hasArchive(entry)) {
                CreditData.JOURNALS.put(CreditData.journalKey(entry), entry);
                success.add(CreditData.pick(param, "entity", "billid"));
            } else {
                failed.add(CreditData.pick(param, "entity", "billid"));
                errors.add("No credit archive for the customer of bill " + entry.getString("billno"));
            }
        }
        return CreditData.answer(errors, "successdata", success, "faileddata", failed);
    }

    public Map<String, Object> deleteJournals(List<Map<String, Object>> params) {
        List<Map<String, Object>> success = new ArrayList<>();
        List<Map<String, Object>> failed = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (Map<String, Object> param : params) {
            String key = CreditData.journalKey(new JSONObject(param));
            if (CreditData.JOURNALS.remove(key) != null) {
                success.add(CreditData.pick(param, "entity", "billid"));
            } else {
                failed.add(CreditData.pick(param, "entity", "billid"));
                errors.add("No credit journal for bill " + key);
            }
        }
        return CreditData.answer(errors, "successdata", success, "faileddata", failed);
    }
}
