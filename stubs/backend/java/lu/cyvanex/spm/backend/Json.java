package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bank's back end: JSON helpers shared by the handlers (the state is a Jackson tree).
 */
final class Json {
    private static final JsonNodeFactory F = JsonNodeFactory.withExactBigDecimals(true);
    /** Amounts stay exact BigDecimals in the tree. */
    static final ObjectMapper M = new ObjectMapper().enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS).setNodeFactory(F);

    private Json() {
    }

    /** An object from key/value pairs; values may be nodes, strings, numbers, booleans, lists, maps or null. */
    static ObjectNode obj(Object... kv) {
        ObjectNode o = F.objectNode();
        for (int i = 0; i + 1 < kv.length; i += 2) o.set((String) kv[i], node(kv[i + 1]));
        return o;
    }

    static ArrayNode arr(Iterable<?> items) {
        ArrayNode a = F.arrayNode();
        for (Object i : items) a.add(node(i));
        return a;
    }

    static JsonNode node(Object v) {
        return v instanceof JsonNode ? (JsonNode) v : M.valueToTree(v);
    }

    /** A copy of the given fields of src (those present), the way a DTO declares them. */
    static ObjectNode pick(JsonNode src, String... fields) {
        ObjectNode o = F.objectNode();
        for (String f : fields) if (src.has(f)) o.set(f, src.get(f).deepCopy());
        return o;
    }

    static String text(JsonNode n, String field) {
        JsonNode v = n == null ? null : n.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    static BigDecimal dec(JsonNode n, String field) {
        JsonNode v = n == null ? null : n.get(field);
        return v == null || v.isNull() ? BigDecimal.ZERO : new BigDecimal(v.asText());
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** SPMAmount: number, currency and value (the same number). */
    static ObjectNode amount(BigDecimal number, String currency) {
        BigDecimal n = money(number);
        return obj("number", n, "currency", currency, "value", n);
    }

    /** The elements of an array field (an empty list when missing). */
    static List<ObjectNode> list(JsonNode n, String field) {
        List<ObjectNode> out = new ArrayList<>();
        JsonNode a = n == null ? null : n.get(field);
        if (a != null) for (JsonNode e : a) if (e.isObject()) out.add((ObjectNode) e);
        return out;
    }

    static ArrayNode array(ObjectNode n, String field) {
        JsonNode a = n.get(field);
        return a instanceof ArrayNode ? (ArrayNode) a : n.putArray(field);
    }

    static ObjectNode parse(String s) {
        if (s == null || s.trim().isEmpty()) return F.objectNode();
        try {
            JsonNode n = M.readTree(s);
            return n instanceof ObjectNode ? (ObjectNode) n : obj("value", n);
        } catch (Exception e) {
            throw new Reply.Failure(Reply.error(400, "INVALID_REQUEST"));
        }
    }
}
