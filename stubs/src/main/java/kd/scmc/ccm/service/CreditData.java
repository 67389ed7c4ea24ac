// Stand-in for the credit module's storage: the credit configuration from ccm-data.json and the journals,
// in memory.
package kd.scmc.ccm.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class CreditData {

    /**
     * Loaded when a service first uses this class.
     */
    private static final JSONObject DATA = load();

    /**
     * Journals by entity and bill ID, each the increaseByCustomer entry that stored it.
     */
    static final Map<String, JSONObject> JOURNALS = new LinkedHashMap<>();

    private static JSONObject load() {
        try (InputStream in = CreditData.class.getResourceAsStream("/ccm-data.json")) {
            return JSON.parseObject(in, JSONObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The entities, schemes or archives of the data file.
     */
    static List<JSONObject> list(String key) {
        return DATA.getJSONArray(key).toJavaList(JSONObject.class);
    }

    static JSONObject scheme(Long id) {
        return list("schemes").stream().filter(s -> s.getLong("id").equals(id)).findFirst().orElse(null);
    }

    /**
     * Whether both are for the same customer, settlement org and currency.
     */
    static boolean sameParty(JSONObject a, JSONObject b) {
        return Objects.equals(a.getLong("customerid"), b.getLong("customerid"))
                && Objects.equals(a.getLong("settleorgid"), b.getLong("settleorgid"))
                && Objects.equals(a.getLong("currencyid"), b.getLong("currencyid"));
    }

    static boolean hasArchive(JSONObject entry) {
        return list("archives").stream().anyMatch(archive -> sameParty(archive, entry));
    }

    static String journalKey(JSONObject entry) {
        return entry.getString("entity") + "#" + entry.getLong("billid");
    }

    static Map<String, Object> pick(Map<String, Object> source, String... keys) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String key : keys) {
            picked.put(key, source.get(key));
        }
        return picked;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * A service answer: the data under its keys, and errormsg when there are errors.
     */
    static Map<String, Object> answer(List<String> errors, Object... keysAndValues) {
        Map<String, Object> ret = map(keysAndValues);
        if (!errors.isEmpty()) {
            ret.put("errormsg", String.join(";", errors));
        }
        return ret;
    }
}
