// Stand-in for the credit module's CreditQueryService: answers from ccm-data.json and the journals.
package kd.scmc.ccm.service;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreditQueryService {

    public Map<String, Object> queryEntityConfig(Map<String, Object> param) {
        Object entityKey = param.get("entityKey");
        for (JSONObject entity : CreditData.list("entities")) {
            if (entity.getString("entityKey").equals(entityKey)) {
                return entity;
            }
        }
        return CreditData.answer(List.of("Entity " + entityKey + " is not registered for credit control"));
    }

    /**
     * schemes: those that apply to the entity key and org, each {id, number, name, quotaType, dimension}.
     */
    public Map<String, Object> queryCreditScheme(Map<String, Object> param) {
        List<Map<String, Object>> schemes = new ArrayList<>();
        for (JSONObject scheme : CreditData.list("schemes")) {
            if (scheme.getJSONArray("entityKeys").contains(param.get("entityKey"))
                    && scheme.getJSONArray("orgIds").toJavaList(Long.class).contains(param.get("orgId"))) {
                schemes.add(CreditData.pick(scheme, "id", "number", "name", "quotaType", "dimension"));
            }
        }
        return CreditData.map("schemes", schemes);
    }

    /**
     * data: a row per archive of each scheme whose dimension value is asked for. availableQuotaAmt is
     * quotaAmt plus the amounts of the journals of the archive's customer, org and currency.
     */
    public Map<String, Object> queryCreditBalance(Map<String, Object> param) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (Object item : (List<?>) param.get("schemes")) {
            JSONObject query = new JSONObject((Map<String, Object>) item);
            JSONObject scheme = CreditData.scheme(query.getLong("schemeId"));
            if (scheme == null) {
                errors.add("Credit scheme " + query.getLong("schemeId") + " does not exist");
                continue;
            }
            List<?> dimensionValues = (List<?>) query.get("dimensionValues");
            for (JSONObject archive : CreditData.list("archives")) {
                if (!archive.getLong("schemeId").equals(scheme.getLong("id"))
                        || !dimensionValues.contains(archive.getString("dimensionValue"))) {
                    continue;
                }
                BigDecimal available = archive.getBigDecimal("quotaAmt");
                for (JSONObject journal : CreditData.JOURNALS.values()) {
                    if (CreditData.sameParty(archive, journal)) {
                        available = available.add(journal.getBigDecimal("amount"));
                    }
                }
                rows.add(CreditData.map("schemeId", scheme.getLong("id"),
                        "schemeName", scheme.getString("name"), "quotaType", scheme.getString("quotaType"),
                        "currencyId", archive.getLong("currencyid"), "dimensionValue", archive.getString("dimensionValue"),
                        "quotaAmt", archive.getBigDecimal("quotaAmt"), "availableQuotaAmt", available));
            }
        }
        return CreditData.answer(errors, "data", rows);
    }
}
